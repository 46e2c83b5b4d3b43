package com.pelratro.futurespace.bean;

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
         * One collected activity. stratDate is the key the server sends (sic).
         */
        public static class DataBean {

            private String id;
            private String title;
            private String imgs;
            private String status;
            private String stratDate;
            private String endDate;
            private String startDateAll;
            private String endDateAll;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStratDate() {
                return stratDate;
            }

            public void setStratDate(String stratDate) {
                this.stratDate = stratDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getStartDateAll() {
                return startDateAll;
            }

            public void setStartDateAll(String startDateAll) {
                this.startDateAll = startDateAll;
            }

            public String getEndDateAll() {
                return endDateAll;
            }

            public void setEndDateAll(String endDateAll) {
                this.endDateAll = endDateAll;
            }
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
         * One collected exhibit.
         */
        public static class DataBean {

            private String id;
            private String title;
            private String desc;
            private String imgs;
            private String areaName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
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
             * One collected question.
             */
            public static class MyProblemBean {

                private String problemId;
                private String problemName;
                private String problemDesc;
                private String problemTime;
                private String problemUps;

                public String getProblemId() {
                    return problemId;
                }

                public void setProblemId(String problemId) {
                    this.problemId = problemId;
                }

                public String getProblemName() {
                    return problemName;
                }

                public void setProblemName(String problemName) {
                    this.problemName = problemName;
                }

                public String getProblemDesc() {
                    return problemDesc;
                }

                public void setProblemDesc(String problemDesc) {
                    this.problemDesc = problemDesc;
                }

                public String getProblemTime() {
                    return problemTime;
                }

                public void setProblemTime(String problemTime) {
                    this.problemTime = problemTime;
                }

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
