/*
 * Room entity whose private fields become the columns of ProductList_table, read and written by
 * Room through the public getter and setter pairs. Each stored field therefore needs both a getter
 * and a setter. The picture fields are plain Strings, so their text is held in the row itself.
 */
package com.gallebex.baselibrary.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One processed picture in the local history (ProductList_table). An id of 0 makes the insert
 * assign a new row id.
 */
@Entity(tableName = "ProductList_table")
public class ProductListEntity {

    /**
     * When the insert runs, Room assigns the new row id. The object passed in keeps 0 unless the
     * caller stores the row id that the insert returns.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The result is stored as Base64 text. It can be large, and every query that loads the row
     * reads it.
     */
    private String resultBase64;
    private String resultStatus;
    private String productId;
    /**
     * The local picture is held as Base64 text in the row, beside the result.
     */
    private String localBase64;
    /**
     * Room stores this as an INTEGER column of 0 or 1, so a checked state lasts across reads of
     * the table.
     */
    private boolean isChecked;
    /**
     * other1 to other5 are free String columns with no meaning given in this code. A field that
     * was never set is stored as null.
     */
    private String other1;
    private String other2;
    private String other3;
    private String other4;
    private String other5;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResultBase64() {
        return resultBase64;
    }

    public void setResultBase64(String resultBase64) {
        this.resultBase64 = resultBase64;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLocalBase64() {
        return localBase64;
    }

    public void setLocalBase64(String localBase64) {
        this.localBase64 = localBase64;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getOther1() {
        return other1;
    }

    public void setOther1(String other1) {
        this.other1 = other1;
    }

    public String getOther2() {
        return other2;
    }

    public void setOther2(String other2) {
        this.other2 = other2;
    }

    public String getOther3() {
        return other3;
    }

    public void setOther3(String other3) {
        this.other3 = other3;
    }

    public String getOther4() {
        return other4;
    }

    public void setOther4(String other4) {
        this.other4 = other4;
    }

    public String getOther5() {
        return other5;
    }

    public void setOther5(String other5) {
        this.other5 = other5;
    }
}
