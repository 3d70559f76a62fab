/*
 * Holds a three-level tree: a top object with result and message strings plus a DataDTO, whose
 * issueItem list holds IssueItemDTO entries, each of which holds a list of ImgItemDTO entries.
 * Every class in the tree is a plain holder of private fields with one getter and one setter per
 * field, with no validation, defaults or derived values, so every field stays null until it is
 * set. All four classes implement Serializable, so a whole tree can be written with Java
 * serialization as long as the List instances placed in it are serializable too.
 */
package com.gallebex.baselibrary.beans;

import java.io.Serializable;
import java.util.List;

/**
 java bean:
 1. 值类型全使用String
 2. Serializable接口
 */

public class InItInfoBean implements Serializable{


    /**
     * Null until setData is called, so code reading getData().getAppName() or any other nested
     * value must check it first.
     */
    private DataDTO data;
    private String message;
    /**
     * Nothing in these classes interprets result or message; they hold whatever text was set.
     */
    private String result;

    /**
     * Returns the reference held in data with no copy, so edits to the returned DataDTO change
     * this bean.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    /**
     * Stores the given DataDTO reference; changes made to that object afterwards are visible
     * through getData.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * No serialVersionUID is declared here or in the other nested classes, so the JVM derives one
     * from each class's members, and adding, removing or retyping a field makes instances
     * serialized before the change fail to deserialize.
     */
    public static class DataDTO implements Serializable {

        /**
         * adGuideSeconds and comentStartNum are kept as text like the other scalar values; code
         * that treats them as numbers must parse them, and Integer.parseInt throws
         * NumberFormatException on null or non-digit text.
         */
        private String adGuideSeconds;
        private String analyseAdMark;
        private String appName;
        private String c;
        private String ch;
        private String comentPop;
        private String comentStartNum;
        private String content;
        private String defaultIssueAfData;
        /**
         * disabled and isIntegrateAFSDK are strings rather than booleans, so a check must compare
         * text with equals, putting the literal first so a null field gives false instead of a
         * NullPointerException.
         */
        private String disabled;
        private String enterPage;
        private String homePageAdMark;
        private String id;
        private String isIntegrateAFSDK;
        private String issueMark;
        private String issueType;
        private String resultAdMark;
        private String title;
        private String type;
        private String url;
        /**
         * userId, id and version are opaque strings here; nothing compares or validates them.
         */
        private String userId;
        private String version;
        /**
         * Null until setIssueItem runs; an empty list and a null list are different states that
         * readers must both handle.
         */
        private List<IssueItemDTO> issueItem;

        public String getAdGuideSeconds() {
            return adGuideSeconds;
        }

        public String getAnalyseAdMark() {
            return analyseAdMark;
        }

        public String getAppName() {
            return appName;
        }

        public String getC() {
            return c;
        }

        public String getCh() {
            return ch;
        }

        public String getComentPop() {
            return comentPop;
        }

        public String getComentStartNum() {
            return comentStartNum;
        }

        public String getContent() {
            return content;
        }

        public String getDefaultIssueAfData() {
            return defaultIssueAfData;
        }

        public String getDisabled() {
            return disabled;
        }

        public String getEnterPage() {
            return enterPage;
        }

        public String getHomePageAdMark() {
            return homePageAdMark;
        }

        public String getId() {
            return id;
        }

        public String getIsIntegrateAFSDK() {
            return isIntegrateAFSDK;
        }

        public String getIssueMark() {
            return issueMark;
        }

        public String getIssueType() {
            return issueType;
        }

        public String getResultAdMark() {
            return resultAdMark;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getUserId() {
            return userId;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<IssueItemDTO> getIssueItem() {
            return issueItem;
        }

        public void setAdGuideSeconds(String adGuideSeconds) {
            this.adGuideSeconds = adGuideSeconds;
        }

        public void setAnalyseAdMark(String analyseAdMark) {
            this.analyseAdMark = analyseAdMark;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setCh(String ch) {
            this.ch = ch;
        }

        public void setComentPop(String comentPop) {
            this.comentPop = comentPop;
        }

        public void setComentStartNum(String comentStartNum) {
            this.comentStartNum = comentStartNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDefaultIssueAfData(String defaultIssueAfData) {
            this.defaultIssueAfData = defaultIssueAfData;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public void setEnterPage(String enterPage) {
            this.enterPage = enterPage;
        }

        public void setHomePageAdMark(String homePageAdMark) {
            this.homePageAdMark = homePageAdMark;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsIntegrateAFSDK(String isIntegrateAFSDK) {
            this.isIntegrateAFSDK = isIntegrateAFSDK;
        }

        public void setIssueMark(String issueMark) {
            this.issueMark = issueMark;
        }

        public void setIssueType(String issueType) {
            this.issueType = issueType;
        }

        public void setResultAdMark(String resultAdMark) {
            this.resultAdMark = resultAdMark;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list show up here; null is
         * accepted and simply stored.
         */
        public void setIssueItem(List<IssueItemDTO> issueItem) {
            this.issueItem = issueItem;
        }

        /**
         * One issueItem entry: strings for guide text, pay product and transition page, plus its
         * own imgItem list. Nothing here links defaultSkipId to the skipId values of the images,
         * so any matching between them is the caller's job.
         */
        public static class IssueItemDTO implements Serializable {

            private String buttonDesc;
            private String campaign;
            private String campaignSelect;
            private String defaultSkipId;
            private String guideSubTitle;
            private String guideTitle;
            /**
             * payProductId and payProductIdFeeMark are separate strings; no code here keeps them
             * consistent with each other.
             */
            private String payProductId;
            private String payProductIdFeeMark;
            private String transitionPageButtonDesc;
            private String transitionPageDefaultUrl;
            private String transitionPageUrl;
            /**
             * Follows the same sharing rules as issueItem: null until set, returned and stored
             * without copying.
             */
            private List<ImgItemDTO> imgItem;

            public String getButtonDesc() {
                return buttonDesc;
            }

            public String getCampaign() {
                return campaign;
            }

            public String getCampaignSelect() {
                return campaignSelect;
            }

            public String getDefaultSkipId() {
                return defaultSkipId;
            }

            public String getGuideSubTitle() {
                return guideSubTitle;
            }

            public String getGuideTitle() {
                return guideTitle;
            }

            public String getPayProductId() {
                return payProductId;
            }

            public String getPayProductIdFeeMark() {
                return payProductIdFeeMark;
            }

            public String getTransitionPageButtonDesc() {
                return transitionPageButtonDesc;
            }

            public String getTransitionPageDefaultUrl() {
                return transitionPageDefaultUrl;
            }

            public String getTransitionPageUrl() {
                return transitionPageUrl;
            }

            /**
             * Returns the stored list itself; callers that add images through it change this
             * entry.
             */
            public List<ImgItemDTO> getImgItem() {
                return imgItem;
            }

            public void setButtonDesc(String buttonDesc) {
                this.buttonDesc = buttonDesc;
            }

            public void setCampaign(String campaign) {
                this.campaign = campaign;
            }

            public void setCampaignSelect(String campaignSelect) {
                this.campaignSelect = campaignSelect;
            }

            public void setDefaultSkipId(String defaultSkipId) {
                this.defaultSkipId = defaultSkipId;
            }

            public void setGuideSubTitle(String guideSubTitle) {
                this.guideSubTitle = guideSubTitle;
            }

            public void setGuideTitle(String guideTitle) {
                this.guideTitle = guideTitle;
            }

            public void setPayProductId(String payProductId) {
                this.payProductId = payProductId;
            }

            public void setPayProductIdFeeMark(String payProductIdFeeMark) {
                this.payProductIdFeeMark = payProductIdFeeMark;
            }

            public void setTransitionPageButtonDesc(String transitionPageButtonDesc) {
                this.transitionPageButtonDesc = transitionPageButtonDesc;
            }

            public void setTransitionPageDefaultUrl(String transitionPageDefaultUrl) {
                this.transitionPageDefaultUrl = transitionPageDefaultUrl;
            }

            public void setTransitionPageUrl(String transitionPageUrl) {
                this.transitionPageUrl = transitionPageUrl;
            }

            public void setImgItem(List<ImgItemDTO> imgItem) {
                this.imgItem = imgItem;
            }

            /**
             * Innermost entry of three independent strings; imgUrl and videoUrl may both be set,
             * one set, or both null, since nothing here requires either.
             */
            public static class ImgItemDTO implements Serializable {

                private String imgUrl;
                private String skipId;
                private String videoUrl;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getSkipId() {
                    return skipId;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setSkipId(String skipId) {
                    this.skipId = skipId;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }
            }
        }
    }
}
