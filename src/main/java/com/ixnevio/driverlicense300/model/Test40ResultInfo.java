/*
 * Mutable record of one test result: timing, score and average, pass flag, license name, result
 * text, answer counts and several ids. Each field has a getter and a setter, and toJson serializes
 * the whole object with Gson. Every field starts at zero, the empty string or false, so a field
 * never set still appears in the JSON with that default.
 */
package com.ixnevio.driverlicense300.model;

import com.google.gson.Gson;

public class Test40ResultInfo {
    private double duration = 0;
    private float score = 0;
    private float scoreAvg = 0;
    private String licenseName = "";
    private String resultText = "";
    private boolean isSuccess = false;
    private int testResultId = 0;

    /**
     * The counts are independent; nothing here keeps numSuccess plus numFail equal to numTotal.
     */
    private int numTotal = 0;
    private int numSuccess = 0;
    private int numFail = 0;
    private int numLottery = 0;

    private int entryLotteryId = 0;
    private int entryId = 0;


    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getScoreAvg() {
        return scoreAvg;
    }

    public void setScoreAvg(float scoreAvg) {
        this.scoreAvg = scoreAvg;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getTestResultId() {
        return testResultId;
    }

    public void setTestResultId(int testResultId) {
        this.testResultId = testResultId;
    }

    public int getNumTotal() {
        return numTotal;
    }

    public void setNumTotal(int numTotal) {
        this.numTotal = numTotal;
    }

    public int getNumSuccess() {
        return numSuccess;
    }

    public void setNumSuccess(int numSuccess) {
        this.numSuccess = numSuccess;
    }

    public int getNumFail() {
        return numFail;
    }

    public void setNumFail(int numFail) {
        this.numFail = numFail;
    }


    public int getNumLottery() {
        return numLottery;
    }

    public void setNumLottery(int numLottery) {
        this.numLottery = numLottery;
    }

    public int getEntryLotteryId() {
        return entryLotteryId;
    }

    public void setEntryLotteryId(int entryLotteryId) {
        this.entryLotteryId = entryLotteryId;
    }

    public int getEntryId() {
        return entryId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    /**
     * Gson reads fields, not getters, so each key follows a field name; the pass flag, for
     * example, is written as isSuccess rather than success. A string set to null is left out,
     * because Gson omits null fields by default.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
