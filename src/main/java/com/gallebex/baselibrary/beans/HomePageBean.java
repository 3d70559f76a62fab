/*
 * Holds a home page response in the data/message/result envelope. Its data part carries a few
 * strings, a cache time and three lists: banner entries, titled product groups that each hold
 * product detail entries, and ranked entries. Each class just stores what its setters receive.
 * When a setter is never called, Java's defaults apply: null for strings and lists, 0 for long and
 * int. Every nested class is static and Serializable, so the tree serializes without
 * outer-instance references as long as the list objects are serializable.
 */
package com.gallebex.baselibrary.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so reshaping any field here or in a nested class changes the
 * derived one, and previously serialized bytes then fail to read back.
 */
public class HomePageBean implements Serializable {

    /**
     * Null until set, so getData() must be checked before any DataDTO getter is used.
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
     * Must stay Serializable because HomePageBean reaches it through data; any non-serializable
     * object in the graph makes writeObject fail.
     */
    public static class DataDTO implements Serializable {

        /**
         * palmStatus and showBanner are Strings, not booleans. Any decision taken from them
         * compares text with equals and has to handle null when unset.
         */
        private String palmStatus;
        /**
         * A primitive long that reads 0 when absent. Nothing here checks it against the
         * lastUpdateTime values of the entries below.
         */
        private long dataCacheTime;
        private String showBanner;
        private String userId;
        private String vipHomeEnterImgUrl;
        /**
         * The three lists default to null rather than empty. Each getter returns the stored list
         * itself, so callers iterating them must guard against null, and their edits change this
         * bean.
         */
        private List<BannerItemDTO> bannerItem;
        private List<ProductItemDTO> productItem;
        private List<RankItemDTO> rankItem;

        public List<BannerItemDTO> getBannerItem() {
            return bannerItem;
        }

        public long getDataCacheTime() {
            return dataCacheTime;
        }

        public String getPalmStatus() {
            return palmStatus;
        }

        public List<ProductItemDTO> getProductItem() {
            return productItem;
        }

        public List<RankItemDTO> getRankItem() {
            return rankItem;
        }

        public String getShowBanner() {
            return showBanner;
        }

        public String getUserId() {
            return userId;
        }

        public String getVipHomeEnterImgUrl() {
            return vipHomeEnterImgUrl;
        }

        public void setBannerItem(List<BannerItemDTO> bannerItem) {
            this.bannerItem = bannerItem;
        }

        public void setDataCacheTime(long dataCacheTime) {
            this.dataCacheTime = dataCacheTime;
        }

        public void setPalmStatus(String palmStatus) {
            this.palmStatus = palmStatus;
        }

        public void setProductItem(List<ProductItemDTO> productItem) {
            this.productItem = productItem;
        }

        public void setRankItem(List<RankItemDTO> rankItem) {
            this.rankItem = rankItem;
        }

        public void setShowBanner(String showBanner) {
            this.showBanner = showBanner;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVipHomeEnterImgUrl(String vipHomeEnterImgUrl) {
            this.vipHomeEnterImgUrl = vipHomeEnterImgUrl;
        }

        /**
         * Banner entries carry payId and idType in addition to productId. The class does not check
         * that any of them is set or that they agree with each other.
         */
        public static class BannerItemDTO  implements Serializable{

            private String faceCheckMark;
            private String idType;
            private String imgUrl;
            /**
             * A long, so a banner without this value reads 0L, the same as one explicitly set to
             * 0.
             */
            private long lastUpdateTime;
            private String payId;
            private String productFeeMark;
            private String productId;
            private String productType;
            private String skipSubScribeMark;

            public String getFaceCheckMark() {
                return faceCheckMark;
            }

            public String getIdType() {
                return idType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

            public String getPayId() {
                return payId;
            }

            public String getProductFeeMark() {
                return productFeeMark;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductType() {
                return productType;
            }

            public String getSkipSubScribeMark() {
                return skipSubScribeMark;
            }

            public void setFaceCheckMark(String faceCheckMark) {
                this.faceCheckMark = faceCheckMark;
            }

            public void setIdType(String idType) {
                this.idType = idType;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setLastUpdateTime(long lastUpdateTime) {
                this.lastUpdateTime = lastUpdateTime;
            }

            public void setPayId(String payId) {
                this.payId = payId;
            }

            public void setProductFeeMark(String productFeeMark) {
                this.productFeeMark = productFeeMark;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public void setSkipSubScribeMark(String skipSubScribeMark) {
                this.skipSubScribeMark = skipSubScribeMark;
            }
        }

        /**
         * A titled group: titleDesc labels a list of ProductDetailItemDTO entries. The group's
         * lastUpdateTime is independent of each entry's own.
         */
        public static class ProductItemDTO implements Serializable{

            private long lastUpdateTime;
            private List<ProductDetailItemDTO> productDetailItem;
            private String titleDesc;

            public long getLastUpdateTime() {
                return lastUpdateTime;
            }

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
             * Differs from EditFunctionBean's detail type by having textureImgUrl in place of
             * subScribeButtonDesc and subScribeImg. The two types are unrelated, so data moves
             * between them only by copying fields.
             */
            public static class ProductDetailItemDTO implements Serializable{

                private String faceCheckMark;
                private String imgUrl;
                private long lastUpdateTime;
                private String productDesc;
                private String productId;
                private String productMark;
                private String productType;
                private String skipSubScribeMark;
                /**
                 * textureImgUrl is a second URL kept alongside imgUrl. Either may be null
                 * independently of the other.
                 */
                private String textureImgUrl;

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

                public String getTextureImgUrl() {
                    return textureImgUrl;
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

                public void setTextureImgUrl(String textureImgUrl) {
                    this.textureImgUrl = textureImgUrl;
                }
            }
        }

        /**
         * Has every field of ProductDetailItemDTO above plus productRank, but it does not extend
         * that class, so code written for detail entries cannot accept a RankItemDTO.
         */
        public static class RankItemDTO implements Serializable{

            private String faceCheckMark;
            private String imgUrl;
            private long lastUpdateTime;
            private String productDesc;
            private String productId;
            private String productMark;
            /**
             * productRank is an int that defaults to 0 when unset. Nothing here orders the
             * rankItem list by it: entries with ranks 3, 1, 2 stay in that order unless a caller
             * sorts them.
             */
            private int productRank;
            private String productType;
            private String skipSubScribeMark;
            private String textureImgUrl;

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

            public int getProductRank() {
                return productRank;
            }

            public String getProductType() {
                return productType;
            }

            public String getSkipSubScribeMark() {
                return skipSubScribeMark;
            }

            public String getTextureImgUrl() {
                return textureImgUrl;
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

            /**
             * Accepts any int, including 0 and negatives. No range is enforced, and duplicate
             * ranks across entries are not detected.
             */
            public void setProductRank(int productRank) {
                this.productRank = productRank;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public void setSkipSubScribeMark(String skipSubScribeMark) {
                this.skipSubScribeMark = skipSubScribeMark;
            }

            public void setTextureImgUrl(String textureImgUrl) {
                this.textureImgUrl = textureImgUrl;
            }
        }
    }
}
