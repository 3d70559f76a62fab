/*
 * Holds a result and message pair with a DataDTO of score strings, three String arrays and a list
 * of DataDTOItem entries, all serializable. Each of the three classes overrides toString so the
 * whole tree prints as one line: the outer method embeds data's toString, which embeds the List's
 * toString and through it each item's. Getters and setters store and return the arrays and list by
 * reference, so they are shared with callers rather than copied.
 */
package com.gallebex.baselibrary.beans;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 java bean:
 1. 值类型全使用String
 2. Serializable接口
 *
 */

public class TestRetBean implements Serializable{

    /**
     * Prints result, message, data in that order rather than the declaration order; for result
     * "1", message "ok" and no data it gives TestRetBean{result='1', message='ok', data=null}. A
     * null String still prints between the quotes, as 'null'.
     */
    @Override
    public String toString() {
        return "TestRetBean{" +
                "result='" + result + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    private DataDTO data;
    private String message;
    private String result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class DataDTO implements Serializable {

        /**
         * The arrays go through Arrays.toString so their elements print, e.g. heartCurve {"3","5"}
         * becomes heartCurve=[3, 5], and a null array prints null without throwing; concatenating
         * the array directly would give only its type and hash.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "titleDesc='" + titleDesc + '\'' +
                    ", resultScore='" + resultScore + '\'' +
                    ", palmFlag='" + palmFlag + '\'' +
                    ", heartCurve=" + Arrays.toString(heartCurve) +
                    ", wisdomCurve=" + Arrays.toString(wisdomCurve) +
                    ", lifeCurve=" + Arrays.toString(lifeCurve) +
                    ", score='" + score + '\'' +
                    ", participateUserDesc='" + participateUserDesc + '\'' +
                    ", beatPercent='" + beatPercent + '\'' +
                    ", item=" + item +
                    '}';
        }

        /**
         * beatPercent, resultScore and score are text like every scalar here, so numeric use needs
         * parsing and fails with NumberFormatException on null or non-digit values.
         */
        private String beatPercent;
        private String palmFlag;
        private String participateUserDesc;
        private String resultScore;
        private String score;
        private String titleDesc;
        /**
         * Arrays are kept as given, so changing an element in the array passed to a setter or
         * returned by a getter changes this bean's data.
         */
        private String[] heartCurve;
        private String[] lifeCurve;
        private String[] wisdomCurve;
        /**
         * item prints through the List's own toString, which calls DataDTOItem.toString on each
         * entry, giving for example item=[DataDTOItem{star='4', indexDsc='a', type='1',
         * contentDsc='b'}]; a null list prints item=null.
         */
        private List<DataDTOItem> item;

        public String getBeatPercent() {
            return beatPercent;
        }

        public String getPalmFlag() {
            return palmFlag;
        }

        public String getParticipateUserDesc() {
            return participateUserDesc;
        }

        public String getResultScore() {
            return resultScore;
        }

        public String getScore() {
            return score;
        }

        public String getTitleDesc() {
            return titleDesc;
        }

        public String[] getHeartCurve() {
            return heartCurve;
        }

        public String[] getLifeCurve() {
            return lifeCurve;
        }

        public String[] getWisdomCurve() {
            return wisdomCurve;
        }

        public List<DataDTOItem> getItem() {
            return item;
        }

        public void setBeatPercent(String beatPercent) {
            this.beatPercent = beatPercent;
        }

        public void setPalmFlag(String palmFlag) {
            this.palmFlag = palmFlag;
        }

        public void setParticipateUserDesc(String participateUserDesc) {
            this.participateUserDesc = participateUserDesc;
        }

        public void setResultScore(String resultScore) {
            this.resultScore = resultScore;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTitleDesc(String titleDesc) {
            this.titleDesc = titleDesc;
        }

        public void setHeartCurve(String[] heartCurve) {
            this.heartCurve = heartCurve;
        }

        public void setLifeCurve(String[] lifeCurve) {
            this.lifeCurve = lifeCurve;
        }

        public void setWisdomCurve(String[] wisdomCurve) {
            this.wisdomCurve = wisdomCurve;
        }

        public void setItem(List<DataDTOItem> item) {
            this.item = item;
        }

        public static class DataDTOItem implements Serializable{
            /**
             * Any field added to one of these classes must also be added to its toString by hand,
             * or the new value will not appear in the printed line.
             */
            @Override
            public String toString() {
                return "DataDTOItem{" +
                        "star='" + star + '\'' +
                        ", indexDsc='" + indexDsc + '\'' +
                        ", type='" + type + '\'' +
                        ", contentDsc='" + contentDsc + '\'' +
                        '}';
            }

            private String star;
            private String indexDsc;
            private String type;
            private String contentDsc;
            public String getStar() {
                return star;
            }

            public String getIndexDsc() {
                return indexDsc;
            }

            public String getType() {
                return type;
            }

            public String getContentDsc() {
                return contentDsc;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public void setIndexDsc(String indexDsc) {
                this.indexDsc = indexDsc;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setContentDsc(String contentDsc) {
                this.contentDsc = contentDsc;
            }
        }
    }
}
