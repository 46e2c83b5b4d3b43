/*
 * Constants only: every member but baseUrl is static final, and each path is relative, with no
 * leading slash and no suffix. An API call joins baseUrl, a path and jsonSuffix, as
 * LiveLiveFragment does; a page joins baseUrl, one of the three page paths, an id and jhtmlSuffix.
 */
package com.pelratro.futurespace.model;

/**
 * The backend's addresses. Callers build each URL as baseUrl + path + suffix at the moment they
 * send, so setting baseUrl (tests and the start point it at the stand-in server in stubs/server)
 * re-points every request. The paths are the stand-in server's own.
 */
public class ApiUrls {
    /** The backend on this machine; the system property "futurespace.baseUrl" overrides it. */
    public static String baseUrl = System.getProperty("futurespace.baseUrl", "http://127.0.0.1:8080/");
    /**
     * Example: getLiveListUrl becomes baseUrl followed by api/live/list.json; because the paths
     * start without a slash, an overriding baseUrl must end with one, or host and path run
     * together.
     */
    public static final String jsonSuffix = ".json";
    /**
     * Pairs with the page paths, which, unlike the api/ paths, end in a slash so an id can follow
     * directly.
     */
    public static final String jhtmlSuffix = ".jhtml";
    /** Page paths: baseUrl + path + id + jhtmlSuffix. */
    public static final String shareWendaPath = "wenda/";
    /**
     * Example: activity id 12 gives baseUrl followed by kjg/activity/12.jhtml.
     */
    public static final String kjgActivityPath = "kjg/activity/";
    public static final String kjgExhibitPath = "kjg/exhibit/";

    // accounts
    public static final String loginUrl = "api/user/login";
    /**
     * As static final String constants these values are copied into calling classes at compile
     * time, so a change here reaches a caller only once that caller is recompiled; baseUrl, not
     * final, is read at run time.
     */
    public static final String registerUrl = "api/user/register";
    public static final String sendSmsUrl = "api/user/sms";
    public static final String sendCommonSmsUrl = "api/user/commonSms";
    public static final String updatePasswordUrl = "api/user/password";
    public static final String updateUsernameUrl = "api/user/username";
    public static final String setHeadImgUrl = "api/user/headImg";
    public static final String setChannelUrl = "api/user/channel";
    public static final String setFirstPageUrl = "api/user/firstPage";
    public static final String setToutiaoChannelUrl = "api/user/toutiaoChannel";
    public static final String sendSuggestUrl = "api/user/suggest";
    /**
     * Listed among the account paths but lies under api/live/; it is the plural messages, while
     * sendMessageUrl is the singular message.
     */
    public static final String getMessageUrl = "api/live/messages";

    // channels and items
    public static final String getAllChannelUrl = "api/channel/all";
    public static final String getVideoChannelUrl = "api/channel/video";
    public static final String getContentsUrl = "api/content/list";
    public static final String getVideoByChannelIdUrl = "api/content/videos";
    public static final String getSlideImgUrl = "api/content/slides";
    public static final String bannerUrl = "api/content/banner";
    public static final String rocketListUrl = "api/content/rockets";
    public static final String getToutiaoUrl = "api/content/toutiao";
    public static final String CONTENT = "api/content/get";
    public static final String SUBJECT = "api/topic/list";
    public static final String topicContentsUrl = "api/topic/contents";
    public static final String attentionTopicUrl = "api/topic/follow";
    public static final String getMyTopicUrl = "api/topic/mine";

    // praise, collect, transmit, comments
    public static final String upContentUrl = "api/content/praise";
    /**
     * The collect action sits under api/content/, while the lists of collected things (the
     * getMyCollect paths) sit under api/collect/.
     */
    public static final String collectUrl = "api/content/collect";
    public static final String transmitUrl = "api/content/transmit";
    public static final String sendCommentUrl = "api/comment/send";
    /**
     * upContentUrl and upCommentUrl both end in praise but under different prefixes, content
     * versus comment.
     */
    public static final String upCommentUrl = "api/comment/praise";
    public static final String getMyCollectUrl = "api/collect/contents";

    // questions and answers
    public static final String userProblemUrl = "api/wenda/ask";
    public static final String userAnswerUrl = "api/wenda/answer";
    public static final String getAnswerByProblemIdUrl = "api/wenda/answers";
    public static final String collectProblemUrl = "api/wenda/collectProblem";
    public static final String collectAnswerUrl = "api/wenda/collectAnswer";
    public static final String answerIsCollectUrl = "api/wenda/answerIsCollect";
    public static final String getMyCollectAnswerUrl = "api/collect/answers";

    // live
    public static final String upLiveBroadcastUrl = "api/live/praise";
    public static final String pushUrl = "api/live/push";
    public static final String prediction2broadcastUrl = "api/live/start";
    public static final String restartAliveBroadUrl = "api/live/restart";
    public static final String sendLiveBroadCastEndUrl = "api/live/end";
    public static final String addLiveCountUrl = "api/live/enter";
    public static final String subLiveCountUrl = "api/live/leave";
    /**
     * announcements and announcement differ only by the final s, as messages and message do;
     * mixing them up reaches the other path.
     */
    public static final String getAnnouncementListUrl = "api/live/announcements";
    public static final String sendAnnouncementUrl = "api/live/announcement";
    public static final String sendMessageUrl = "api/live/message";

    // museum
    public static final String kjgGetIndexUrl = "api/kjg/index";
    public static final String kjgGetNewsListUrl = "api/kjg/news";
    public static final String kjgGetActivityListUrl = "api/kjg/activities";
    public static final String kjgActivityApplyUrl = "api/kjg/apply";
    public static final String kjgGetMyActivityUrl = "api/kjg/myActivity";
    public static final String kjgCollectActivityUrl = "api/kjg/collectActivity";
    public static final String activityIsCollectUrl = "api/kjg/activityIsCollect";
    public static final String kjgGetExhibitionAreaUrl = "api/kjg/areas";
    /**
     * areas and area differ only by the final s, and so do items and item just below.
     */
    public static final String kjgGetExhibitionAreaByIdUrl = "api/kjg/area";
    public static final String kjgGetPageItemUrl = "api/kjg/items";
    public static final String kjgGetItemByIdUrl = "api/kjg/item";
    public static final String kjgCollectExhibitisUrl = "api/kjg/collectExhibit";
    public static final String exhibitisIsCollectUrl = "api/kjg/exhibitIsCollect";
    public static final String kjgGetIntegralLogUrl = "api/kjg/integralLog";
    public static final String kjgAdminOperateIntegralUrl = "api/kjg/adminIntegral";
    /**
     * Collected activities and exhibits are listed under api/collect/, not api/kjg/.
     */
    public static final String getMyCollectActivityUrl = "api/collect/activities";
    public static final String getMyCollectExhibitisUrl = "api/collect/exhibits";

    // first-run picker, home channels, comment list, search, museum scans
    public static final String getFirstPageUrl = "api/user/getFirstPage";
    /**
     * getFirstPageUrl above is api/user/getFirstPage, not setFirstPageUrl's api/user/firstPage, so
     * the two are not interchangeable.
     */
    public static final String getChannelUrl = "api/channel/home";
    public static final String getCommentListUrl = "api/comment/list";
    public static final String hotWordUrl = "api/search/hotWords";
    public static final String searchUrl = "api/search/result";
    public static final String kjgVerifyUrl = "api/kjg/verify";
    public static final String kjgUserScoreUrl = "api/kjg/userScore";

    // Requests of screens that the first commit lacks, whose callbacks it holds (LiveLiveFragment's
    // LiveCallback and PastVideoListCallback, WriteAnswerImageCallback).
    public static final String getLiveListUrl = "api/live/list";
    /**
     * LiveLiveFragment sends this and getLiveListUrl for its first load and again on refresh, each
     * time with token and uuid.
     */
    public static final String getHistoryListUrl = "api/live/history";
    public static final String uploadImgUrl = "api/wenda/uploadImg";
}
