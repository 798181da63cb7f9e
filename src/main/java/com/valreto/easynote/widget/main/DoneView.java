/*
 * Shows the records whose state is 1 in the AddData table, newest done time first, as a swipe list
 * with a header row wherever the tip content changes. update() reads the rows with getDone, adds
 * the headers with sort, and hands the result to one adapter that is created on first use; the row
 * count, headers left out, goes to updateMenu. Swiping to the delete item animates the row and
 * then deletes the record through MainManager. Double-tapping a row plays a copy animation,
 * restores the record and reloads the list. A pull to refresh disables the list and starts
 * syncDone; refresh() later re-enables it, saves the time and stops the refresh header.
 */
package com.valreto.easynote.widget.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.valreto.easynote.R;
import com.valreto.easynote.http.data.AddData;
import com.valreto.easynote.listview.MainDoneAdapter;
import com.valreto.easynote.listview.MainListModel;
import com.valreto.easynote.listview.MainToDoAdapter;
import com.valreto.easynote.ui.main.MainManager;
import com.valreto.easynote.ui.main.NotifManager;
import com.valreto.easynote.ui.main.SP;
import com.valreto.lib.database.DB;
import com.valreto.lib.database.greendao.AddDataDao;
import com.valreto.lib.database.greendao.DaoSession;
import com.valreto.lib.log.L;
import com.valreto.lib.util.Util;
import com.valreto.lib.view.listview.SwipeMenu;
import com.valreto.lib.view.listview.SwipeMenuAdapter;
import com.valreto.lib.view.listview.SwipeMenuCreator;
import com.valreto.lib.view.listview.SwipeMenuItem;
import com.valreto.lib.view.listview.SwipeMenuLayout;
import com.valreto.lib.view.listview.SwipeMenuListView;
import com.valreto.lib.view.listview.SwipeMenuView;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DoneView extends BaseView implements SwipeMenuListView.OnMenuItemClickListener {
    private SwipeMenuListView listView;

    private MainDoneAdapter adapter;
    private android.os.Handler mHandler;

    public DoneView(Context context) {
        super(context);
    }

    public DoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        // The insets, TYPE and TAG are assigned before super.init, so they already hold these
        // values while the base setup runs.
        right = left = dp2px(context, 7);
        top = dp2px(context, 43);
        bottom = dp2px(context, 12);

        // TYPE 2 is the same value that MainView.onShow and onReset use to pick this panel.
        TYPE = 2;
        TAG = "SkyDoneView";

        setBackgroundResource(R.color.en_done_view_bg);

        super.init(context, attrs, defStyle);

        // The list is looked up only after super.init. Its refresh label starts from the stored
        // done refresh time.
        listView = (SwipeMenuListView) findViewByIdX(R.id.en_done_list_view);
        listView.setRefreshTime(SP.getInstance().getDoneRefreshTime());

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void updateMenu(SwipeMenuView view, int position) {

            }

            // Builds one delete item per row, so that item is menu index 0, the only index
            // actionMenuItem acts on.
            @Override
            public void create(SwipeMenu menu, int position) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getContext().getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x66,
                        0x66)));
                // set item width
                deleteItem.setWidth(dp2px(getContext(), 60));
                // set a icon
                deleteItem.setIcon(R.mipmap.en_del_icon);

                // add to menu
                menu.addMenuItem(deleteItem);


            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(this);

        listView.setDividerHeight(0);

        listView.setPullRefreshEnable(true);
        // The first load runs last, once the menu creator, click listener and divider are in
        // place.
        update();
    }

    @Override
    protected int getLineColor() {
        return R.color.en_done_title_line;
    }

    @Override
    protected int getTopRightResource() {
        return R.mipmap.en_done_top_right;
    }

    /**
     * Loads every done record, because Integer.MAX_VALUE is passed as the query limit.
     */
    public void update() {
        update(Integer.MAX_VALUE);
    }

    /**
     * For example, three records with tip contents "x", "x" and "y" become header x, record,
     * record, header y, record, and updateMenu gets "3" because count is taken before sort. If
     * nothing is found, the adapter gets an empty list and the count is "0".
     */
    public void update(int limit) {
        List<MainListModel> tmp = getDone(limit);
        int count = tmp == null ? 0 : tmp.size();

        List<MainListModel> data = sort(tmp);
        if (data == null) {
            data = new ArrayList<MainListModel>();
        }
        // The adapter is created once and reused afterwards, so the list keeps the same adapter
        // across reloads.
        if (adapter == null) {
            adapter = new MainDoneAdapter(getContext(),
                    R.layout.en_item_done_list, data);
            listView.setAdapter(adapter);
        } else {
            adapter.update(data);
        }
        updateMenu("" + count);
    }


    /**
     * Returns null, not an empty list, when there is no session, DAO or builder, or when the query
     * finds no rows. The query keeps state 1 only, sorts by done time descending and caps the
     * result at count. The loop checks the state a second time before wrapping each row.
     */
    private List<MainListModel> getDone(int count) {
        List<MainListModel> res = null;
        DaoSession session = DB.getInstance().getDaoSession();
        if (session != null) {
            AddDataDao dao = session.getAddDataDao();
            if (dao != null) {
                QueryBuilder<AddData> builder = dao.queryBuilder();
                if (builder != null) {
                    List<AddData> list = builder.where(AddDataDao.Properties.State.eq(1))
                            .orderDesc(AddDataDao.Properties.Done_time)
                            .limit(count)
                            .list();
                    if (list != null && list.size() != 0) {
                        res = new ArrayList<MainListModel>();
                        for (AddData item : list) {
                            if (item.getState() == 1) {
                                res.add(new MainListModel(item));
                            }
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Only neighbouring items are grouped, so the order from the query decides where headers go.
     * If the same tip content comes back later, after a different one, it gets a second header. A
     * null input stays null, and update turns it into an empty list.
     */
    private List<MainListModel> sort(List<MainListModel> list) {
        List<MainListModel> res = null;
        if (list == null) {
            res = null;
        } else {
            res = new ArrayList<MainListModel>();
            String tipContent = "";
            for (MainListModel item : list) {
                if (!tipContent.equals(item.getTipContent())) {
                    tipContent = item.getTipContent();
                    res.add(new MainListModel(tipContent));
                }
                res.add(item);
            }
        }
        return res;
    }

    @Override
    protected int getTitleName() {
        return R.string.en_title_done;
    }

    @Override
    protected int getTitleColor() {
        return R.color.en_title_color_done;
    }

    @Override
    protected int getMainContentResId() {
        return R.layout.en_main_content_done;
    }


    /**
     * These lifecycle hooks do nothing for this panel.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * A data update from the host reloads the whole list.
     */
    @Override
    public void onUpdate() {
        update();
    }

    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {

    }

    /**
     * Passes the record behind the row to MainManager.recover with false. A null model is ignored.
     */
    public void doubleClick(MainListModel obj) {
        if (obj != null) {
            AddData entry = obj.getData();
            MainManager.getInstance().recover(entry, false);
        }
    }

    /**
     * The return value is always false, since that is what actionMenuItem returns.
     */
    @Override
    public boolean onMenuItemClick(View itemView, View itemLayout, int position,
                                   SwipeMenu menu, int index) {
        if (L.debug) {
            L.d("test", "position = " + position + ", index = " + index);
        }
        return actionMenuItem(itemView, itemLayout, position, index);
    }

    /**
     * Only SwipeMenuLayout rows are handled. The row's data is drawn into a newly inflated copy
     * placed at the row's bounds, and the real content is hidden while addCopyItemView plays. When
     * that animation ends, the original row is collapsed with delete. After the collapse, the list
     * is reloaded and ACTION_DATA_UPDATE is broadcast.
     */
    @Override
    public void doubleItemClick(View itemView, int position) {
        if (itemView != null) {
            int initialHeight = itemView.getMeasuredHeight();
            int initialWidth = itemView.getMeasuredWidth();

            if (L.debug) {
                int[] location = new int[2];
                itemView.getLocationOnScreen(location);
                L.d("test", "Screenx--->" + location[0] + "  Screeny--->"
                        + location[1]);
            }

            if (itemView instanceof SwipeMenuLayout) {
                View contentView = ((SwipeMenuLayout) itemView).getContentView();

                View copyView = View.inflate(
                        getContext(), R.layout.en_item_done_list, null);
                MainDoneAdapter.ItemHolder tmp = new MainDoneAdapter.ItemHolder();
                tmp.initView(copyView);
                // The copy is bound to the same adapter item and position as the tapped row.
                tmp.initData(adapter.getItem(position), position);

                if (L.debug) {
                    L.d("test", "copy view.... initialHeight = " + initialHeight
                            + ", initialWidth = " + initialWidth + ", position = "
                            + position);
                }

                // The copy takes the content's layout params and the row's left, right, top and
                // bottom, so it starts exactly over the row.
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                copyView.setLayoutParams(lp);
                copyView.setLeft(itemView.getLeft());
                copyView.setRight(itemView.getRight());
                copyView.setTop(itemView.getTop());
                copyView.setBottom(itemView.getBottom());

                // INVISIBLE rather than GONE keeps the row's space while the copy moves.
                contentView.setVisibility(View.INVISIBLE);

                addCopyItemView(copyView, initialWidth, initialHeight,
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                if (listView.getAdapter() instanceof SwipeMenuAdapter) {
                                    ((SwipeMenuAdapter) listView.getAdapter())
                                            .notifyDataSetChanged();
                                    L.d("test", "copy item start....");
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // This call passes 300, where swipe deletion passes 500. The row
                                // is set to GONE as soon as this animation starts.
                                delete(300, itemView, new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        itemView.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // The reload runs before the broadcast, so this panel
                                        // already shows the new data when other listeners react.
                                        update();
                                        NotifManager.getInstance().sendMsg("ACTION_DATA_UPDATE");
                                    }
                                });

                            }
                        });
                // recover is called right after the animation is scheduled, so the record changes
                // while the animations are still running; the list reloads only when the last
                // animation ends.
                MainListModel obj = adapter.getItem(position);
                doubleClick(obj);
            }
        }
    }


    @Override
    public void singleItemClick(View view, int position) {
    }

    @Override
    public void onItemOutClick() {
    }

    /**
     * Disabling the list marks a pull refresh as pending; refresh() sees this and re-enables it.
     */
    @Override
    public void onRefresh() {
        listView.setEnabled(false);
        MainManager.getInstance().syncDone();
    }

    /**
     * Reads a static flag on MainToDoAdapter, so every panel reports the same keyboard state.
     */
    @Override
    public boolean isKeyOpen() {
        return MainToDoAdapter.isOpen;
    }

    @Override
    public void hideKeyboard() {
        NotifManager.getInstance().sendMsg("ACTION_CLOSE_KEYBOARD");
    }

    /**
     * The handler is created lazily on the main looper, and the work runs 100 ms later. The
     * refresh time is saved only when the list was disabled by onRefresh; the refresh header is
     * stopped in every case.
     */
    public void refresh() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!listView.isEnabled()) {
                    listView.setEnabled(true);
                    SP.getInstance().setDoneRefreshTime(Util.getClient_time());
                }
                onLoad();
            }
        }, 100);

    }

    /**
     * Shows the refresh time that was just stored, then ends the pull-to-refresh state.
     */
    private void onLoad() {
        listView.setRefreshTime(SP.getInstance().getDoneRefreshTime());
        listView.stopRefresh();
    }

    /**
     * Only index 0, the delete item, does anything. position is captured now, but the item is read
     * from the adapter only after the 500 animation ends. The method always returns false.
     */
    private boolean actionMenuItem(final View itemView, View itemLayout, int position, int index) {
        // delete
        if (index == 0) {
            delete(500, itemView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The swipe menu is closed before the record is deleted and the list reloaded.
                    if (listView != null) {
                        listView.smoothCloseMenu();
                    }
                    if (adapter != null) {
                        if (L.debug) {
                            L.d("test", " position = " + position);
                        }

                        MainListModel obj = adapter.getItem(position);
                        if (obj != null) {
                            deleteModel(obj);
                            update();
                        }
                    }
                }
            });
        }
        return false;
    }
    /**
     * Deletes the record through MainManager.del with false, then logs a custom analytics event.
     */
    private void deleteModel(MainListModel obj) {
        if (obj != null) {
            MainManager.getInstance().del(obj.getData(), false);
            StatService.trackCustomEvent(getContext(), "event6", "del icon done");
        }
    }


}
