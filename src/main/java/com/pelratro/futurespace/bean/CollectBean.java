package com.pelratro.futurespace.bean;

import com.pelratro.futurespace.bean.museum.ActivityInfo;
import com.pelratro.futurespace.bean.museum.DisplayInfo;

import java.util.List;

/**
 * The answers of the "my collections" tabs: activities, exhibits and questions, each under "data".
 */
public class CollectBean {

    /**
     * My collected activities.
     */
    public static class ActivityBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One collected activity (a museum activity).
         */
        public static class DataBean extends ActivityInfo {
        }
    }

    /**
     * My collected exhibits.
     */
    public static class ExhibisBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One collected exhibit (a museum exhibit).
         */
        public static class DataBean extends DisplayInfo {
        }
    }

    /**
     * My collected questions.
     */
    public static class WenDaBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The collected questions, under "myProblem".
         */
        public static class DataBean {

            private List<MyProblemBean> myProblem;

            public List<MyProblemBean> getMyProblem() {
                return myProblem;
            }

            public void setMyProblem(List<MyProblemBean> myProblem) {
                this.myProblem = myProblem;
            }

            /**
             * One collected question, with its likes.
             */
            public static class MyProblemBean extends QAInfo {

                private String problemUps;

                public String getProblemUps() {
                    return problemUps;
                }

                public void setProblemUps(String problemUps) {
                    this.problemUps = problemUps;
                }
            }
        }
    }
}
