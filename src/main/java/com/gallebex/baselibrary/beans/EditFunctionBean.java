/*
 * Holds a response whose data part is a cache time plus a list of titled groups, each group
 * holding its own list of product detail entries. That gives three levels: DataDTO, ProductItemDTO
 * and ProductDetailItemDTO. The classes only store the values set on them: lists default to null
 * and longs to 0. All levels implement Serializable, so the full tree can pass through Java object
 * serialization when the lists it holds are serializable implementations.
 */
package com.gallebex.baselibrary.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the fields of this class or its nested classes
 * changes the derived one and breaks reading older serialized bytes.
 */
public class EditFunctionBean implements Serializable {

    /**
     * Null until set. A chain such as getData().getProductItem() needs a null check at each step,
     * because productItem can also be null.
     */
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

    /**
     * Static nested, so instances carry no hidden reference to the outer bean and serialize
     * independently of it.
     */
    public static class DataDTO implements Serializable {

        /**
         * dataCacheTime is stored exactly as given. No code here compares it with a clock or with
         * any lastUpdateTime, so this class applies no expiry of its own.
         */
        private long dataCacheTime;
        private List<ProductItemDTO> productItem;

        public long getDataCacheTime() {
            return dataCacheTime;
        }

        public List<ProductItemDTO> getProductItem() {
            return productItem;
        }

        public void setDataCacheTime(long dataCacheTime) {
            this.dataCacheTime = dataCacheTime;
        }

        public void setProductItem(List<ProductItemDTO> productItem) {
            this.productItem = productItem;
        }

        /**
         * Has the same field shape as HomePageBean's ProductItemDTO, yet it is a distinct type.
         * Its ProductDetailItemDTO has subScribeButtonDesc and subScribeImg where that one has
         * textureImgUrl, so neither can be cast to the other.
         */
        public static class ProductItemDTO implements Serializable {

            /**
             * The group-level lastUpdateTime is separate from each detail entry's own
             * lastUpdateTime; setting one leaves the others unchanged.
             */
            private long lastUpdateTime;
            private List<ProductDetailItemDTO> productDetailItem;
            private String titleDesc;

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            /**
             * Returns the stored list itself, or null if none was set, so adding to it changes
             * this group directly.
             */
            public List<ProductDetailItemDTO> getProductDetailItem() {
                return productDetailItem;
            }

            public String getTitleDesc() {
                return titleDesc;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setProductDetailItem(List<ProductDetailItemDTO> productDetailItem) {
                this.productDetailItem = productDetailItem;
            }

            public void setTitleDesc(String titleDesc) {
                this.titleDesc = titleDesc;
            }

            /**
             * Matches AdSubBean's ProductInfoItemDTO field for field, plus lastUpdateTime, but it
             * shares no supertype with it.
             */
            public static class ProductDetailItemDTO implements Serializable {

                private String faceCheckMark;
                private String imgUrl;
                /**
                 * A long, so an entry without this value reads 0L, the same as one set to 0.
                 */
                private long lastUpdateTime;
                private String productDesc;
                private String productId;
                private String productMark;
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

                public long getLastUpdateTime() {
                    return lastUpdateTime;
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

                public void setLastUpdateTime(long lastUpdateTime) {
                    this.lastUpdateTime = lastUpdateTime;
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
        }
    }
}
