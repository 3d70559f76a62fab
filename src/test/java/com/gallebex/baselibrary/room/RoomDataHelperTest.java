/*
 * Exercises ProductListEntity rows through RoomDataHelper's insert, list and delete calls against
 * the app's real database under Robolectric. findProductItem hands its list to a callback on the
 * main looper, so mine() polls and idles that looper until the list arrives. It keeps only rows
 * whose productId starts with "room-test-", so rows from anywhere else don't disturb the order and
 * count checks.
 */
package com.gallebex.baselibrary.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallebex.baselibrary.room.entity.ProductListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The local history (ProductList_table) through RoomDataHelper and the real database. */
@RunWith(RobolectricTestRunner.class)
public class RoomDataHelperTest {

    /** This test's rows as findProductItem hands them to the main thread. */
    private static List<ProductListEntity> mine() throws InterruptedException {
        List<List<ProductListEntity>> got = new ArrayList<>();
        RoomDataHelper.findProductItem(got::add);
        // This allows up to 500 rounds of 10 ms. If no list arrives in that time, got.get(0)
        // throws.
        for (int i = 0; i < 500 && got.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got.get(0).stream().filter(e -> e.getProductId().startsWith("room-test-")).collect(Collectors.toList());
    }

    private static ProductListEntity entity(String productId, boolean checked) {
        ProductListEntity e = new ProductListEntity();
        e.setProductId(productId);
        e.setResultBase64("result-" + productId);
        e.setResultStatus("1");
        e.setChecked(checked);
        return e;
    }

    @Test
    public void insertListAndDeleteThroughTheDatabase() throws Exception {
        RoomDataHelper.insertProductItem(entity("room-test-1", false));
        RoomDataHelper.insertProductItem(entity("room-test-2", true));
        RoomDataHelper.insertProductItem(entity("room-test-3", false));

        // Newest first, every column kept, ids given by the database.
        List<ProductListEntity> rows = mine();
        // Rows come back newest first, the reverse of insertion order.
        assertEquals(Arrays.asList("room-test-3", "room-test-2", "room-test-1"),
                rows.stream().map(ProductListEntity::getProductId).collect(Collectors.toList()));
        assertEquals("result-room-test-2", rows.get(1).getResultBase64());
        assertTrue(rows.get(1).isChecked());
        // Ids are assigned by the database and grow with each insert, so room-test-3 has a higher
        // id than room-test-2.
        assertTrue(rows.get(0).getId() > rows.get(1).getId());

        // Deletes the entity that was read back, which carries its database id, then reads the
        // list again.
        RoomDataHelper.deleteProductItem(rows.get(1));
        rows = mine();
        assertEquals(Arrays.asList("room-test-3", "room-test-1"),
                rows.stream().map(ProductListEntity::getProductId).collect(Collectors.toList()));

        // Deletes every remaining row of this test in one call.
        RoomDataHelper.deleteProductList(rows);
        assertTrue(mine().isEmpty());
    }
}
