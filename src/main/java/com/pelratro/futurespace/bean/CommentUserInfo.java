/*
 * Holds one comment and its writer's display data as seven string fields behind plain getters and
 * setters. There is no conversion or validation, so each value is exactly what was set, and it is
 * null until then.
 */
package com.pelratro.futurespace.bean;

/**
 * One comment with its writer.
 */
public class CommentUserInfo {

    private String commentId;
    private String commentUsername;
    private String userPhoto;
    private String commentTime;
    private String commentText;
    /**
     * ups is a count held as text. Integer.parseInt throws NumberFormatException for null or
     * non-digit input such as "", so parse it with a fallback before doing arithmetic.
     */
    private String ups;
    /**
     * isStar is a flag kept as a string. A check compares text, so a null value matches no
     * expected flag.
     */
    private String isStar;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentUsername() {
        return commentUsername;
    }

    public void setCommentUsername(String commentUsername) {
        this.commentUsername = commentUsername;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getUps() {
        return ups;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public String getIsStar() {
        return isStar;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }
}
