/*
 * Holds one response in a data/message/result envelope whose data part carries a title, button
 * text, two default ids and three lists: media entries, product info entries and product entries.
 * Every class here only stores and returns values through plain getters and setters, with no
 * checks or conversion. When a setter is never called, Java's defaults apply: null for strings and
 * lists, 0 for longs. All four classes implement Serializable, so a whole AdSubBean graph can go
 * through Java object serialization as long as the lists it holds are serializable list
 * implementations.
 */
package com.gallebex.baselibrary.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members. Adding, removing
 * or retyping a field changes it, and bytes written before such a change fail to read back with
 * InvalidClassException.
 */
public class AdSubBean implements Serializable {

    /**
     * Null until setData is called, so a caller reaching into getData() must check it first or get
     * a NullPointerException.
     */
    private DataDTO data;
    private String message;
    /**
     * message and result are kept as raw strings with no meaning attached here, so any test on
     * them compares text with equals and must handle null.
     */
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

    /**
     * Static nested, so it holds no reference to an AdSubBean and can be built on its own. It must
     * stay Serializable because the outer bean reaches it through data.
     */
    public static class DataDTO implements Serializable {

        private String buttonDesc;
        /**
         * Stored exactly as given. Nothing here checks that defaultProductId names an entry in
         * productItem or productInfoItem.
         */
        private String defaultProductId;
        private String defaultSkipId;
        /**
         * The three list fields default to null, not empty lists. Their getters return the stored
         * reference itself, so edits through a returned list change this bean.
         */
        private List<ImgItemDTO> imgItem;
        private List<ProductInfoItemDTO> productInfoItem;
        private List<ProductItemDTO> productItem;
        private String title;

        public String getButtonDesc() {
            return buttonDesc;
        }

        public String getDefaultProductId() {
            return defaultProductId;
        }

        public String getDefaultSkipId() {
            return defaultSkipId;
        }

        public List<ImgItemDTO> getImgItem() {
            return imgItem;
        }

        public List<ProductInfoItemDTO> getProductInfoItem() {
            return productInfoItem;
        }

        public List<ProductItemDTO> getProductItem() {
            return productItem;
        }

        public String getTitle() {
            return title;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public void setDefaultProductId(String defaultProductId) {
            this.defaultProductId = defaultProductId;
        }

        public void setDefaultSkipId(String defaultSkipId) {
            this.defaultSkipId = defaultSkipId;
        }

        public void setImgItem(List<ImgItemDTO> imgItem) {
            this.imgItem = imgItem;
        }

        public void setProductInfoItem(List<ProductInfoItemDTO> productInfoItem) {
            this.productInfoItem = productInfoItem;
        }

        public void setProductItem(List<ProductItemDTO> productItem) {
            this.productItem = productItem;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Pairs an image URL with a video URL. The two are set independently and either may be
         * null.
         */
        public static class ImgItemDTO implements Serializable {

            private String imgUrl;
            private String videoUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }

        /**
         * Has the same string fields as EditFunctionBean's ProductDetailItemDTO, minus
         * lastUpdateTime. The two types share no supertype, so moving data between them means
         * copying each field.
         */
        public static class ProductInfoItemDTO implements Serializable {

            private String faceCheckMark;
            private String imgUrl;
            private String productDesc;
            private String productId;
            private String productMark;
            /**
             * productType, like the mark fields, is a String rather than an enum or number, so
             * this class does not restrict its values.
             */
            private String productType;
            private String skipSubScribeMark;
            private String subScribeButtonDesc;
            private String subScribeImg;

            public String getFaceCheckMark() {
                return faceCheckMark;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getProductDesc() {
                return productDesc;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductMark() {
                return productMark;
            }

            public String getProductType() {
                return productType;
            }

            public String getSkipSubScribeMark() {
                return skipSubScribeMark;
            }

            public String getSubScribeButtonDesc() {
                return subScribeButtonDesc;
            }

            public String getSubScribeImg() {
                return subScribeImg;
            }

            public void setFaceCheckMark(String faceCheckMark) {
                this.faceCheckMark = faceCheckMark;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setProductDesc(String productDesc) {
                this.productDesc = productDesc;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductMark(String productMark) {
                this.productMark = productMark;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public void setSkipSubScribeMark(String skipSubScribeMark) {
                this.skipSubScribeMark = skipSubScribeMark;
            }

            public void setSubScribeButtonDesc(String subScribeButtonDesc) {
                this.subScribeButtonDesc = subScribeButtonDesc;
            }

            public void setSubScribeImg(String subScribeImg) {
                this.subScribeImg = subScribeImg;
            }
        }

        /**
         * A different type from the ProductItemDTO classes in HomePageBean and EditFunctionBean
         * despite the shared simple name. Code using more than one of them needs qualified names.
         */
        public static class ProductItemDTO implements Serializable {

            /**
             * A primitive long, so an entry built without a value reads 0L and cannot be told
             * apart from one explicitly set to 0.
             */
            private long lastUpdateTime;
            private String productDesc;
            private String productFeeMark;
            private String productId;
            private String productUnit;

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getProductDesc() {
                return productDesc;
            }

            public String getProductFeeMark() {
                return productFeeMark;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductUnit() {
                return productUnit;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setProductDesc(String productDesc) {
                this.productDesc = productDesc;
            }

            public void setProductFeeMark(String productFeeMark) {
                this.productFeeMark = productFeeMark;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductUnit(String productUnit) {
                this.productUnit = productUnit;
            }
        }
    }
}
