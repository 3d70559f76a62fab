/*
 * Declares the product-list table operations: read all rows by descending id, insert with replace
 * on key conflict, and delete or update by entity, with delete and update returning affected row
 * counts.
 */
package com.gallebex.baselibrary.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.gallebex.baselibrary.room.entity.ProductListEntity;

import java.util.List;

@Dao
public interface ProductListDao {

    @Query("select * from productlist_table ORDER BY id DESC")
    List<ProductListEntity> findAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProductListEntity entity);

    @Delete
    int delete(ProductListEntity entity);

    @Delete
    int deleteList(List<ProductListEntity> entity);

    @Update
    int update(ProductListEntity entity);


}
