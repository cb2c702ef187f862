/*
 * Gson model pairing an AccessToken with a survey id and a survey respondent UUID, with a getter
 * and setter for each. Gson creates it through the empty constructor.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class CQQSurveyInfo {

    @SerializedName("accessToken")
    @Expose
    private AccessToken mAccessToken;

    public AccessToken getAccessToken() {
        return mAccessToken;
    }

    public Long getSurveyId() {
        return mSurveyId;
    }

    public UUID getSurveyRespondentId() {
        return mSurveyRespondentId;
    }

    public void setAccessToken(AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public void setSurveyId(Long surveyId) {
        mSurveyId = surveyId;
    }

    public void setSurveyRespondentId(UUID surveyRespondentId) {
        mSurveyRespondentId = surveyRespondentId;
    }

    @SerializedName("surveyId")
    @Expose
    private Long mSurveyId;

    /**
     * Gson's built-in UUID handling reads this from a JSON string in standard UUID form, and a
     * malformed string fails parsing.
     */
    @SerializedName("surveyRespondentId")
    @Expose
    private UUID mSurveyRespondentId;

    public CQQSurveyInfo() {
    }

}
