/*
 * Creates and upgrades an SQLite schema of many OrmLite-mapped tables, and hands out cached DAOs
 * for it. On a fresh database onCreate builds every table in its newest layout. On an existing
 * database onUpgrade runs, in ascending order, each version block whose threshold is above the
 * stored version. These blocks add tables with createTableIfNotExists and add columns through
 * alter. alter reaches each table through getDao, which creates one DAO per class name and keeps
 * it in daoMap. DB_VERSION is the number DatabaseHelper passes to the framework, so raising it is
 * what makes a new upgrade block run.
 */
package com.torterex.kewuyou.fast.model.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.Flavor;
import com.torterex.kewuyou.fast.model.bean.HangupOrderTableModel;
import com.torterex.kewuyou.fast.model.bean.MemberInfoTableModel;
import com.torterex.kewuyou.fast.model.bean.OfflineOrder;
import com.torterex.kewuyou.fast.model.bean.OrderDeliverySync;
import com.torterex.kewuyou.fast.model.bean.OrderPaySync;
import com.torterex.kewuyou.fast.model.bean.PackageOrgData;
import com.torterex.kewuyou.fast.model.bean.PracticeOrder;
import com.torterex.kewuyou.fast.model.bean.PrintDataTableModel;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductJson;
import com.torterex.kewuyou.fast.model.bean.ProductList;
import com.torterex.kewuyou.fast.model.bean.PromotionPlanTableModel;
import com.torterex.kewuyou.fast.model.bean.Seckill;
import com.torterex.kewuyou.fast.model.bean.ShoppingCartProTableModel;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.TableGroup;
import com.torterex.kewuyou.fast.model.bean.VipPrice;
import com.torterex.kewuyou.fast.model.bean.requestmodel.OpLogModel;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.table.Kv;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.promotion.PromotionBean;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The framework calls onCreate or onUpgrade when the database is first opened, depending on
 * whether a stored version exists and how it compares with the version given to the constructor.
 */
public class BaseSqliteHelper extends OrmLiteSqliteOpenHelper {
    private static final String TAG = BaseSqliteHelper.class.getName();

    /**
     * 数据库版本号
     */
    public static final int DB_VERSION = 65;
    
    /**
     * Holds one DAO per fully qualified entity class name. It is filled only inside the
     * synchronized getDao, because a plain HashMap gives no protection against concurrent writers.
     */
    private Map<String, Dao> daoMap = new HashMap<>();

    /**
     * Passes straight through to OrmLite; a null factory means SQLite's default cursor factory.
     */
    public BaseSqliteHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * Runs only when the database has no schema yet. It must therefore create every table that any
     * upgrade block creates, or that table would be missing on fresh installs.
     * createTableIfNotExists makes a repeated call harmless.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // One try covers all the creates. The first SQLException is printed, every table after it
        // in the list is left uncreated, and the method still returns normally.
        try {
            //ormlite自动建表
            TableUtils.createTableIfNotExists(connectionSource, ProductList.class);
            TableUtils.createTableIfNotExists(connectionSource, Cate.class);
            TableUtils.createTableIfNotExists(connectionSource, Product.class);
            TableUtils.createTableIfNotExists(connectionSource, StyleList.class);
            TableUtils.createTableIfNotExists(connectionSource, Printer.class);
            TableUtils.createTableIfNotExists(connectionSource, Sku.class);
            TableUtils.createTableIfNotExists(connectionSource, Flavor.class);
            TableUtils.createTableIfNotExists(connectionSource, Seckill.class);
            TableUtils.createTableIfNotExists(connectionSource, OfflineOrder.class);
            TableUtils.createTableIfNotExists(connectionSource, ProductJson.class);
            TableUtils.createTableIfNotExists(connectionSource, PackageOrgData.class);
            TableUtils.createTableIfNotExists(connectionSource, VipPrice.class);
            TableUtils.createTableIfNotExists(connectionSource, PromotionBean.class);
            TableUtils.createTableIfNotExists(connectionSource, HangupOrderTableModel.class);
            TableUtils.createTableIfNotExists(connectionSource, ShoppingCartProTableModel.class);
            TableUtils.createTableIfNotExists(connectionSource, OpLogModel.class);
            TableUtils.createTableIfNotExists(connectionSource, PromotionPlanTableModel.class);
            TableUtils.createTableIfNotExists(connectionSource, Kv.class);
            TableUtils.createTableIfNotExists(connectionSource, PracticeOrder.class);
            TableUtils.createTableIfNotExists(connectionSource, PrintDataTableModel.class);
            TableUtils.createTableIfNotExists(connectionSource, OrderPaySync.class);
            TableUtils.createTableIfNotExists(connectionSource, OrderDeliverySync.class);
            TableUtils.createTableIfNotExists(connectionSource, MemberInfoTableModel.class);
            TableUtils.createTableIfNotExists(connectionSource, TableGroup.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks are cumulative, not exclusive. A database at version 44 runs every block from < 45
     * through < 65 in order, while one at 64 runs only < 65. newVersion is never read; only
     * oldVersion is compared.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // One try wraps every block. A failing ALTER, such as adding a column that already exists
        // (a table created above already has its newest layout), is printed and the next statement
        // runs; a failing create still skips all later blocks, and this method returns normally.
        try {
            // Adding a column without a DEFAULT leaves it NULL in every existing row, so entity
            // code reading these fields must cope with null after an upgrade.
            if (oldVersion < 2) {
                alter(Cate.class, "ALTER TABLE `cate` ADD COLUMN count INTEGER;");
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN bar_code VARCHAR;");
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN style_name VARCHAR;");
                alter(StyleList.class, "ALTER TABLE `stylelist` ADD COLUMN count INTEGER;");
                alter(StyleList.class, "ALTER TABLE `stylelist` ADD COLUMN proid INTEGER;");
                alter(StyleList.class, "ALTER TABLE `stylelist` ADD COLUMN stock_sum INTEGER;");
            }

            if (oldVersion < 3) {
                // Sku is created in this block, ahead of the blocks < 11, < 12, < 36, < 40, < 54
                // and < 56 that alter the sku table. If that order were reversed, those ALTERs
                // would fail on a missing table.
                TableUtils.createTableIfNotExists(connectionSource, Sku.class);
                alter(StyleList.class, "ALTER TABLE `stylelist` ADD COLUMN bar_code VARCHAR;");
                alter(StyleList.class, "ALTER TABLE `stylelist` ADD COLUMN unit_name VARCHAR;");
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN pic_url VARCHAR;");
            }

            if (oldVersion < 4) {
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN type VARCHAR;");
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN child_id VARCHAR;");
                alter(StyleList.class, "ALTER TABLE `stylelist` ADD COLUMN type VARCHAR;");
                alter(StyleList.class, "ALTER TABLE `stylelist` ADD COLUMN child_id VARCHAR;");
            }

            // Versions with no block, such as 5, 6 and 9, changed nothing in this schema. A
            // database at version 5 therefore starts at this block.
            if (oldVersion < 7) {
                TableUtils.createTableIfNotExists(connectionSource, Flavor.class);
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN flavor VARCHAR;");
                alter(Printer.class, "ALTER TABLE `printer` ADD COLUMN isPrintThird BOOLEAN;");
            }

            if (oldVersion < 8) {
                TableUtils.createTableIfNotExists(connectionSource, Seckill.class);
                TableUtils.createTableIfNotExists(connectionSource, OfflineOrder.class);
                TableUtils.createTableIfNotExists(connectionSource, ProductJson.class);
            }

            if (oldVersion < 10) {
                alter(Printer.class, "ALTER TABLE `printer` ADD COLUMN isPlayBuzzer BOOLEAN;");
            }

            if (oldVersion < 11) {
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN description VARCHAR;");
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN description VARCHAR;");
            }

            if (oldVersion < 12) {
                // DEFAULT 1 fills every existing sku row with 1 rather than NULL.
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN labelPrintCount INTERGE DEFAULT 1;");
            }
            
            if (oldVersion < 16) {
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN label_print VARCHAR;");
            }

            if (oldVersion < 17) {
                TableUtils.createTableIfNotExists(connectionSource, PackageOrgData.class);
            }

            if (oldVersion < 18) {
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN original_price VARCHAR;");
            }

            if (oldVersion < 21) {
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN pid VARCHAR;");
            }

            if (oldVersion < 22) {
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN is_gift VARCHAR;");
            }

            if (oldVersion < 23) {
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN min_discount_rate FLOAT;");
            }

            if (oldVersion < 25){
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN is_vip_discount BOOLEAN;");
            }

            if (oldVersion < 26){
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN cost_price VARCHAR;");
            }

            if (oldVersion<  27){
                TableUtils.createTableIfNotExists(connectionSource, VipPrice.class);
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN vip_price VARCHAR;");
                alter(StyleList.class, "ALTER TABLE `stylelist` ADD COLUMN vip_price VARCHAR;");
            }

            if(oldVersion < 28){
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN allow_fluctuation_price VARCHAR;");
            }

            if(oldVersion < 29){
                alter(Printer.class, "ALTER TABLE `printer` ADD COLUMN feedLineCount VARCHAR;");
            }
            
            if(oldVersion < 30){
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN no VARCHAR;");
            }

            if(oldVersion < 31){
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN discount_rate VARCHAR;");

                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN discount_rate VARCHAR;");

                // The device check runs at upgrade time. Only databases upgraded from below 31 on
                // these devices lose the matching printer rows; fresh installs go through onCreate
                // and never reach this block.
                if (App.isD2Device() || App.isD1SDevice()) {
                    //新打印机, 更新删除数据库的打印机数据
                    try {
                        DaoManager.get().getPrinterDao().deleteByType("\u5185\u7f6e\u6253\u5370\u673a");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if(oldVersion < 32){
                // Take an upgrade from 31 as an example. This create already produces
                // promotionbean in its newest layout, so the later promotionbean ALTERs fail on
                // duplicate columns and are printed.
                TableUtils.createTableIfNotExists(connectionSource, PromotionBean.class);
            }

            if(oldVersion < 33){
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN bonus_change_json VARCHAR;");
                alter(StyleList.class, "ALTER TABLE `stylelist` ADD COLUMN bonus_change_json VARCHAR;");
            }

            if(oldVersion < 35){
                TableUtils.createTableIfNotExists(connectionSource, TableGroup.class);
            }

            if (oldVersion < 36){
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN label_print VARCHAR;");
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN allow_fluctuation_price VARCHAR;");
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN bonus_change_json VARCHAR;");
            }

            if(oldVersion < 40){
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN supplier_id VARCHAR;");
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN supplier_id VARCHAR;");
            }

            if(oldVersion < 41){
                TableUtils.createTableIfNotExists(connectionSource, HangupOrderTableModel.class);
            }

            if(oldVersion < 42){
                TableUtils.createTableIfNotExists(connectionSource, ShoppingCartProTableModel.class);
            }

            if(oldVersion < 43){

                TableUtils.createTableIfNotExists(connectionSource, OpLogModel.class);
            }

            if(oldVersion < 44){
                TableUtils.createTableIfNotExists(connectionSource, PromotionPlanTableModel.class);
            }

            if(oldVersion < 45){
                // The quoted table names must match the tables these DAOs map to. A wrong name
                // fails the statement, which is printed and skipped.
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN condition_list_json VARCHAR;");
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN per_order_limit VARCHAR;");
            }

            if(oldVersion < 46){
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN condition_type VARCHAR;");
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN coupon_json VARCHAR;");
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN full_fold_json VARCHAR;");
            }

            if(oldVersion < 47){
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN active_price_set VARCHAR;");
            }

            if(oldVersion < 48){
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN exceptType VARCHAR;");
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN except_list_json VARCHAR;");
            }

            if(oldVersion < 49){
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN combinate_limit_count VARCHAR;");
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN combinate_list_json VARCHAR;");
            }

            if(oldVersion < 50){
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN per_yuan_need_bonus VARCHAR;");
            }

            if(oldVersion < 52){
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN vip_grade_id VARCHAR;");
            }
            if(oldVersion < 53){
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN rule_type VARCHAR;");
            }
            if(oldVersion < 54){
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN vip_price VARCHAR;");
            }
            if(oldVersion < 56){
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN specification VARCHAR;");
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN sku_no VARCHAR;");
                alter(Sku.class, "ALTER TABLE `sku` ADD COLUMN cost_price VARCHAR;");
            }
            
            if (oldVersion < 57) {
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN priority VARCHAR;");
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN shared_vip_discount VARCHAR;");
            }

            if (oldVersion < 58) {
                TableUtils.createTableIfNotExists(connectionSource, Kv.class);
                TableUtils.createTableIfNotExists(connectionSource, PracticeOrder.class);
                TableUtils.createTableIfNotExists(connectionSource, PrintDataTableModel.class);
            }

            if (oldVersion < 59) {
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN is_current_prices BOOLEAN;");
            }

            if (oldVersion < 60) {
                TableUtils.createTableIfNotExists(connectionSource, OrderPaySync.class);
            }

            if (oldVersion < 61) {
                TableUtils.createTableIfNotExists(connectionSource, OrderDeliverySync.class);
            }

            if (oldVersion < 62) {
                // OpLogModel is also created under < 43. On databases that passed that block, this
                // second create finds the table already there and does nothing.
                TableUtils.createTableIfNotExists(connectionSource, OpLogModel.class);
                TableUtils.createTableIfNotExists(connectionSource, MemberInfoTableModel.class);
            }

            if (oldVersion < 63) {
                alter(PromotionBean.class, "ALTER TABLE `promotionbean` ADD COLUMN product_list_json VARCHAR;");
            }

            if (oldVersion < 64) {
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN brand VARCHAR;");
                alter(Product.class, "ALTER TABLE `product` ADD COLUMN brand_id VARCHAR;");
            }

            // This is the newest block, and its threshold equals DB_VERSION. A further schema
            // change needs DB_VERSION raised, a new block using the new value, and, for a new
            // table, the matching create in onCreate.
            if (oldVersion < 65) {
                alter(Cate.class, "ALTER TABLE `cate` ADD COLUMN pid VARCHAR;");
            }
        } catch (SQLException e) {
            // Because the method still returns normally, SQLiteOpenHelper stores the new version,
            // so blocks skipped after a failed create are not retried on the next open.
            e.printStackTrace();
        }
    }

    /**
     * Runs one upgrade statement on the class's DAO. A failure is printed, and the upgrade goes on.
     */
    private void alter(Class clazz, String sql) {
        // The class only chooses which DAO runs the statement; executeRaw runs the SQL text as
        // given, so the table name inside the string decides what changes. Fetching the DAO
        // through getDao also caches it for later callers.
        try {
            getDao(clazz).executeRaw(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoMap.keySet()) {
            Dao dao = daoMap.get(key);
        }
    }

    /**
     * Synchronized, so two threads cannot both build a DAO for the same class or write the map at
     * once. It returns the cached DAO if there is one; otherwise it builds one, stores it and
     * returns it. On SQLException it prints the error, caches nothing and returns null, so the
     * next call tries again.
     */
    @Override
    public synchronized Dao getDao(Class clazz) {
        Dao dao = null;
        String className = clazz.getName();
        if (daoMap.containsKey(className)) {
            dao = daoMap.get(className);
        }
        if (dao == null) {
            try {
                dao = createDao(clazz);
                daoMap.put(className, dao);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return dao;
    }

    /**
     * Builds a new DAO bound to this helper's connection source without touching daoMap. The
     * OrmLite DaoManager is written out in full because the simple name DaoManager refers to the
     * app's class imported above.
     */
    public <D extends Dao<T, ?>, T> D createDao(Class<T> clazz) throws SQLException {
        D dao = com.j256.ormlite.dao.DaoManager.createDao(getConnectionSource(), clazz);
        return dao;
    }

}
