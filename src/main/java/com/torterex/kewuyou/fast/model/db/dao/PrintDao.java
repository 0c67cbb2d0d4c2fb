/*
 * Manages the printer table of a per-shop database. The constructor opens a PrinterDBHelper named
 * by the stored shop id, and the methods wrap its ORMLite dao to add, find, update and delete
 * printers. It also keeps a daily order number per printer and resets all counts when
 * PrinterUtils.isToday reports a new day. It keeps the separate print-history store in step when
 * printers are removed or the day changes. Some methods throw SQLException, while others print it
 * and return null.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.db.helper.PrinterDBHelper;
import com.torterex.kewuyou.fast.module.event.PrintCompletedEvent;
import com.torterex.kewuyou.fast.module.printer.bean.Printer;
import com.torterex.kewuyou.fast.module.printer.db.PrintHistoryDBHelper;
import com.torterex.kewuyou.fast.module.printer.utils.PrinterUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrintDao {
    private static final String TAG = CateDao.class.getName();

    private PrinterDBHelper helper;
    private Dao<Printer, Integer> printDao;

    public PrintDao() {
        // The shop id is read once here, so the instance keeps using the database of the shop that
        // was current when it was built.
        String shop_no = (String) SPUtils.get("my_shop_id", "");
        helper = new PrinterDBHelper(App.getContext(), shop_no);
        printDao = helper.getDao(Printer.class);
    }


    public int add(Printer printer) throws SQLException {
        return printDao.create(printer);
    }

    public void deleteAll() {
        try {
            // Deletes exactly the rows queryAll returned at this moment.
            printDao.delete(queryAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Printer getPrinterById(int id) {
        try {
            return printDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized int queryOrderNumById(String id) {
        int num = 1;
        try {
            // When isToday returns false, 1 is returned without reading the table.
            boolean istoday = PrinterUtils.isToday(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), false);
            if (istoday) {
                Printer printer = printDao.queryBuilder().where().eq("id", id).queryForFirst();
                num = printer.orderNum;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return num;
    }

    public synchronized void setOrderNumByPrinterId(String id) {
        try {
            // Both counter methods are synchronized on this instance, so an increment and its
            // read-back cannot interleave with another caller of the same instance.
            boolean istoday = PrinterUtils.isToday(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), true);
            if (istoday) {
                // The increment is done in SQL, so it starts from the stored value rather than an
                // in-memory Printer.
                printDao.executeRaw("update printer set orderNum = orderNum+1 where id = ?", id);
                System.out.println("after ordernum" + queryOrderNumById(id));
            } else {
                // On a new day every printer's count goes back to 1, this printer's count is
                // written separately, and all print history is cleared.
                printDao.executeRaw("update printer set orderNum = 1");
                printDao.executeRaw("update printer set ordernum = ' 2 ' where id = ?", id);
                PrintHistoryDBHelper.getInstance(App.getContext()).deleteAllHistory();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteById(int id) {
        try {
            printDao.deleteById(id);
            // The printer's history rows are removed too, and a PrintCompletedEvent is posted on
            // the LiveEventBus channel of that name.
            PrintHistoryDBHelper.getInstance(App.getContext()).deleteHistoryByPrintId(id);
            LiveEventBus.get("PrintCompletedEvent").post(new PrintCompletedEvent());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int update(Printer printer) throws SQLException {
        return printDao.update(printer);
    }

    public ArrayList<Printer> queryAll() {
        List<Printer> list = null;
        try {
            list = printDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            App.log("----查询Print失败----->" + e.getMessage());
        }
        return new ArrayList<>(list);
    }

    public ArrayList<Printer> getPrinters_NoteType(String noteType) throws SQLException {
        QueryBuilder<Printer, Integer> qb = printDao.queryBuilder();
        // Same query as queryPrinterByNoteType, but this version lets SQLException reach the
        // caller instead of returning null.
        qb.where().eq("notetype", noteType);
        ArrayList<Printer> list = new ArrayList<>(qb.query());
        return list;
    }

    /**
     * 通过type取某类打印机
     *
     * @param type
     */
    public ArrayList<Printer> getPrintersByType(String type) {
        try {
            QueryBuilder<Printer, Integer> qb = printDao.queryBuilder();
            qb.where().eq("type", type);
            // Returns null rather than an empty list when the query fails, and initInnerPrinter
            // then adds nothing.
            ArrayList<Printer> list = new ArrayList<>(qb.query());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 通过type删除某类打印机
     *
     * @param type
     */
    public void deleteByType(String type) {
        try {
            DeleteBuilder<Printer, Integer> deleteBuilder = printDao.deleteBuilder();
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Printer> getPrinters() throws SQLException {
        QueryBuilder<Printer, Integer> qb = printDao.queryBuilder();
        ArrayList<Printer> list = new ArrayList<>(qb.query());
        return list;
    }

    public ArrayList<Printer> queryPrinterByNoteType(String noteType) {
        try {
            QueryBuilder<Printer, Integer> builder = printDao.queryBuilder();
            builder.where().eq("notetype", noteType);
            ArrayList<Printer> list = new ArrayList<>(builder.query());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void initPrinter() {
        try {
            // all is quoted because ALL is an SQL keyword. Every printer gets all set to '1' and
            // ids emptied.
            printDao.executeRaw("update printer set \"all\" ='1'");
            printDao.executeRaw("update printer set ids = ''");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void initInnerPrinter() {
        if (App.isGlissDevice()) {
            // A default printer of this type is added only when the query succeeded and found
            // none, so a second call finds it and adds nothing.
            ArrayList<Printer> list = getPrintersByType("USB打印机");
            if (list != null && list.size() < 1) {
                try {
                    Printer printer = Printer.getDefaultPrint("USB打印机");
                    printer.deviceName = "13624";
                    this.add(printer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ArrayList<Printer> list = getPrintersByType("内置打印机");
            if (list != null && list.size() < 1) {
                try {
                    // On other devices the built-in printer is added only when App.hasInnerPrinter
                    // is true.
                    if (App.hasInnerPrinter())
                        this.add(Printer.getInnerPrinter());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
