package com.valreto.easynote.widget.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;

import com.Test;
import com.valreto.easynote.R;
import com.valreto.easynote.http.data.AddData;
import com.valreto.easynote.listview.MainListModel;
import com.valreto.easynote.listview.MainToDoAdapter;
import com.valreto.easynote.ui.main.MainManager;
import com.valreto.easynote.ui.main.NotifManager;
import com.valreto.easynote.ui.main.RemindUI;
import com.valreto.easynote.ui.main.SP;
import com.valreto.lib.badge.BadgeUtil;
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
import com.valreto.lib.widget.BaseWidget;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 主界面View，todo数据显示
 * 
 */
public class TodoView extends BaseView implements SwipeMenuListView.OnMenuItemClickListener {

	/**
	 * Swipe-menu list found in init(); every other method assumes it is already set.
	 */
	private SwipeMenuListView listView;
	private MainToDoAdapter adapter;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Main-thread handler, created lazily by refresh() and reused on later calls.
	 */
	private Handler mHandler;

	public TodoView(Context context) {
		super(context);
	}
	public TodoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TodoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void init(Context context, AttributeSet attrs, int defStyle) {
		// The padding values, TAG and TYPE are assigned before super.init runs, so the base init
		// already sees them.
		left = dp2px(context, 0);
		right = dp2px(context, 14);
		top = dp2px(context, 86);
		bottom = dp2px(context, 0);
		TAG = "SkyTodoView";
		TYPE = 1;
		setBackgroundResource(R.color.en_todo_view_bg);
		super.init(context, attrs, defStyle);
		// Looked up only after super.init returns.
		listView = (SwipeMenuListView) findViewByIdX(R.id.en_todo_list_view);
		listView.setRefreshTime(SP.getInstance().getToDoRefreshTime());
		// Builds each row's swipe menu. Item order fixes the index that actionMenuItem receives: 0
		// is remind, 1 is stick or unstick, 2 is delete.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			// Resets the icon at index 1 to the stick icon before checking, so a menu reused for
			// another row never keeps a stale unstick icon.
			@Override
			public void updateMenu(SwipeMenuView menu, int position) {
				menu.setIcon(R.mipmap.en_top_icon, 1);
				if (adapter != null) {
					MainListModel item = adapter.getItem(position);
					if (item != null) {
						AddData data = item.getData();
						if (data != null) {
							if (Util.isStick(data.getStick_time())) {
								menu.setIcon(R.mipmap.en_cancel_top_icon, 1);
							}
						}
					}
				}
			}

			// Each item is 60dp wide, so a fully opened menu is 180dp.
			@Override
			public void create(SwipeMenu menu, final int position) {
				SwipeMenuItem notiItem = new SwipeMenuItem(getContext().getApplicationContext());
				notiItem.setBackground(new ColorDrawable(Color.rgb(0xB3, 0xDE, 0x3E)));
						notiItem.setWidth(BaseWidget.dp2px(getContext(), 60));
						notiItem.setIcon(R.mipmap.en_noti_icon);
						menu.addMenuItem(notiItem);

				SwipeMenuItem topItem = new SwipeMenuItem(getContext()
						.getApplicationContext());
				topItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x80, 0x01)));
				topItem.setWidth(BaseWidget.dp2px(getContext(), 60));
				topItem.setIcon(R.mipmap.en_top_icon);
				// The unstick icon is used when Util.isStick reports that the entry's stick_time
				// marks it as pinned. Any null adapter, row or data leaves the default stick icon.
				if (adapter != null) {
					MainListModel item = adapter.getItem(position);
					if (item != null) {
						AddData data = item.getData();
						if (data != null) {
							if (Util.isStick(data.getStick_time())) {
								topItem.setIcon(R.mipmap.en_cancel_top_icon);
							}
						}
					}
				}
				menu.addMenuItem(topItem);

				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getContext().getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x66,
						0x66)));
				
				// set item width
				deleteItem.setWidth(BaseWidget.dp2px(getContext(), 60));
				// set a icon
				deleteItem.setIcon(R.mipmap.en_del_icon);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(this);
		listView.setDividerHeight(0);

		// Any change in scroll state asks for the keyboard to close, so an open row editor does
		// not stay focused while the list moves.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				NotifManager.getInstance().sendMsg("ACTION_CLOSE_KEYBOARD");
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
		// A transparent 100dp footer that cannot be selected leaves blank space under the last
		// row.
		listView.addFooterView(createFootView(), null, false);
		listView.setPullRefreshEnable(true);
		update();
	}

	/**
	 * The height is converted from dp, so the gap keeps the same physical size on every screen
	 * density.
	 */
	private View createFootView() {
		View view = new View(getContext());
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, dp2px(getContext(), 100));
		view.setLayoutParams(params);
		view.setBackgroundColor(Color.TRANSPARENT);
		return view;
	}

	@Override
	protected int getLineColor() {
		return R.color.en_todo_title_line;
	}

	@Override
	protected int getTopRightResource() {
		return R.mipmap.en_todo_top_right;
	}

	/**
	 * Integer.MAX_VALUE as the limit effectively loads every open entry.
	 */
	public void update() {
		update(Integer.MAX_VALUE);
	}
	/**
	 * Reloads up to limit entries and pushes them to the list. A null result from getTodo becomes
	 * an empty list, so the adapter always gets a non-null list.
	 */
	public void update(int limit) {
		List<MainListModel> data = getTodo(limit);
		if (data == null) {
			data = new ArrayList<MainListModel>();
		}
		// The adapter and its callback are made only once. Later calls just hand it the new data.
		if (adapter == null) {
			adapter = new MainToDoAdapter(getContext(), R.layout.en_item_todo_list, data);
			adapter.setCallback(new MainToDoAdapter.UpdateCallback() {

				// Save path that writes only on real change. Blank content deletes the entry.
				// Otherwise an existing entry is modified only when the MD5 of its content differs
				// from the stored checksum. An entry with no uid and no list_id is added as new
				// when it has content.
				@Override
				public void update2(AddData data) {
					if (L.debug) {
						L.d(TAG, "update2:");
					}
					if (data != null) {
						// A positive uid or a non-empty list_id means the entry already exists, so
						// it is modified or deleted rather than added.
						if (data.getUid() > 0 || !TextUtils.isEmpty(data.getList_id())) {
							// Content made only of spaces, tabs or line breaks, for example " \n",
							// strips to length 0 and counts as empty, so the entry is deleted.
							String content = data.getContent();
							//内容为空
							if (content == null
									|| content.replaceAll("[\\t\\n\\r ]", "").length() == 0) {
								StatService.trackCustomEvent(getContext(), "event6", "del content");
								MainManager.getInstance().del(data, true);
								return;
							}
							// The checksum is refreshed before mod() so the next update2 call with
							// unchanged text skips the write.
							String content2 = Util.md5(data.getContent());
							if (!content2.equals(data.getChecksum())) {
								data.setChecksum(Util.md5(data.getContent()));
                                StatService.trackCustomEvent(getContext(), "event5", "update2");
								MainManager.getInstance().mod(data, false);
							}
						}else {
							if (!TextUtils.isEmpty(data.getContent())) {
								if (L.debug) {
									L.d(TAG, "update(),update2(), content = " + data.getContent());
								}
								StatService.trackCustomEvent(getContext(), "event4", "update2");
								MainManager.getInstance().add(data.getContent());
							}
						}
					}				
				}

				// Same branching as update2, but it is ignored when Util.isDoubleClick reports a
				// double click. It also recomputes the checksum and modifies existing entries
				// without comparing checksums.
				@Override
				public void update(AddData data) {
					if (L.debug) {
						L.d(TAG, "update:AddData");
					}
					if (Util.isDoubleClick()) {
						if (L.debug) {
							L.d(TAG, "testWB, is double click");
						}
						return;
					}
					if (data != null) {
						if (data.getUid() > 0 || !TextUtils.isEmpty(data.getList_id())) {
							String content = data.getContent();
							if (content == null
									|| content.replaceAll("[\\t\\n\\r ]", "").length() == 0) {
								StatService.trackCustomEvent(getContext(), "event6", "del content");
								MainManager.getInstance().del(data, true);
								return;
							}
							data.setChecksum(Util.md5(data.getContent()));
							StatService.trackCustomEvent(getContext(), "event5", "update");
							MainManager.getInstance().mod(data, false);
						}else {
							if (!TextUtils.isEmpty(data.getContent())) {
								if (L.debug) {
									L.d(TAG, "update(),update(), content = " + data.getContent());
								}
								StatService.trackCustomEvent(getContext(), "event4", "update");
								MainManager.getInstance().add(data.getContent());
							}
						}
					}
				}

				// Lets the adapter trigger a full reload of this view.
				@Override
				public void update() {
					if (L.debug) {
						L.d(TAG, "update()");
					}
					TodoView.this.update();
				}

				@Override
				public void hideKeyInput() {
					if (L.debug) {
						L.d(TAG, "hideKeyInput()");
					}
					NotifManager.getInstance().sendMsg("ACTION_CLOSE_KEYBOARD");
				}
			});
			listView.setAdapter(adapter);
		}else {
			adapter.update(data);
		}

		// The count text falls back to an empty string only if getCount were negative. The badge
		// count is clamped to 0 the same way.
		String count = adapter.getCount() < 0 ? "" : adapter.getCount() + "";
		updateMenu(count + "");
		BadgeUtil.todoCount = adapter.getCount() < 0 ? 0 : adapter.getCount();
		// Broadcast after the data and badge count are updated, so receivers see the new totals.
		NotifManager.getInstance().sendMsg("com.xht.widget.UPDATE_ALL");
	}

	/**
	 * Returns the entries with state 0, pinned ones first (stick_time descending) and then the
	 * oldest first (create_time ascending), up to limit rows. It returns null when the session,
	 * DAO or query builder is missing, or when nothing matches.
	 */
	private List<MainListModel> getTodo(int limit) {
		List<MainListModel> res = null;
		DaoSession daoSession = DB.getInstance().getDaoSession();
		if (daoSession == null) {
			return res;
		}
		AddDataDao addDataDao = daoSession.getAddDataDao();
		if (addDataDao == null) {
			return res;
		}
		QueryBuilder<AddData> qb = addDataDao.queryBuilder();
		if (qb == null) {
			return res;
		}
		List<AddData> list = qb.where(
				AddDataDao.Properties.State.eq(0))
						.orderDesc(AddDataDao.Properties.Stick_time)
						.orderAsc(AddDataDao.Properties.Create_time)
						.limit(limit).list();
		// The result list is allocated only when the query found rows. With zero rows the method
		// returns null instead of an empty list.
		if (list != null && list.size() != 0) {
			res = new ArrayList<MainListModel>();
		}else {
			return res;
		}
		// Rows whose content is empty or only whitespace are dropped. So update() can show fewer
		// rows than the query returned, and the count reflects only the shown rows.
		for (AddData addData : list) {
			if (addData.getState() == 0) {
				if (!TextUtils.isEmpty(addData.getContent()) && 
						addData.getContent().replaceAll("[\\t\\n\\r ]", "").length() > 0) {
					res.add(new MainListModel(addData));
				}
			}
		}
		return res;
	}

	@Override
	protected int getTitleName() {
		return R.string.en_title_todo;
	}

	@Override
	protected int getTitleColor() {
		return R.color.en_title_color_todo;
	}

	@Override
	protected int getMainContentResId() {
		return R.layout.en_main_content_todo;
	}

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
	 * Reloads the list and re-enables it, undoing the disable done in onRefresh().
	 */
	@Override
	public void onUpdate() {
		update();
		if (listView != null) {
			listView.setEnabled(true);
		}
	}

	@Override
	public void keyBoardShow(int height) {
	}

	/**
	 * Leaves row edit mode and redraws the rows so the edit field disappears.
	 */
	@Override
	public void keyBoardHide(int height) {
		if (L.debug) {
			L.d("test", "keyBoardHide");
		}
		adapter.hideEdit();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Marks the entry done through MainManager. A null model is ignored.
	 */
	public void doubleClick(MainListModel obj) {
		if (obj != null) {
			AddData entry = obj.getData();
			MainManager.getInstance().done(entry, false);
		}
	}

	@Override
	public boolean onMenuItemClick(View contentView, final View itemLayout, final int position, SwipeMenu menu, final int index) {
		if (L.debug) {
			L.d("test", "position = " + position + ", index = " + index);
		}
		return actionMenuItem(contentView, itemLayout, position, index);
	}

	/**
	 * Double-tap completion. An inflated copy of the row is filled from the same adapter item and
	 * laid over the original, whose content is hidden. The copy is animated. When that animation
	 * ends, the real row collapses over 300ms and is set to GONE, and then the list reloads and
	 * ACTION_DATA_UPDATE is broadcast.
	 */
	@Override
	public void doubleItemClick(final View itemView, final int position) {
		if (itemView != null) {
			final int initialHeight = itemView.getMeasuredHeight();
			final int initialWidth = itemView.getMeasuredWidth();
			if (L.debug) {
				int[] location = new int[2];
				itemView.getLocationOnScreen(location);
				L.d("test", "Screenx--->" + location[0] + "  Screeny--->" + location[1]);
			}
			// Only swipe-menu rows are handled. Any other view is ignored.
			if (itemView instanceof SwipeMenuLayout) {
				final View contentView = ((SwipeMenuLayout) itemView).getContentView();
				View copyView = View.inflate(getContext(), R.layout.en_item_todo_list, null);
				MainToDoAdapter.ItemHolder2 holder = new MainToDoAdapter.ItemHolder2();
				holder.initView(copyView);
				holder.initData(adapter.getItem(position), position);
				if (L.debug) {
					L.d("test", "copy view.... initialHeight = " + initialHeight + ", initialWidth = " + initialWidth + ", position = " + position);
				}
				ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
				// The copy takes the original's layout params and bounds so it starts exactly over
				// the hidden row.
				copyView.setLayoutParams(layoutParams);
				copyView.setLeft(itemView.getLeft());
				copyView.setRight(itemView.getRight());
				copyView.setTop(itemView.getTop());
				copyView.setBottom(itemView.getBottom());
				contentView.setVisibility(View.INVISIBLE);
				addCopyItemView(copyView, initialWidth, initialHeight, new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						if (listView.getAdapter() instanceof SwipeMenuAdapter) {
							((SwipeMenuAdapter) listView.getAdapter()).notifyDataSetChanged();
							L.d("test", "copy item start....");
						}
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						delete(300, itemView, new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
								itemView.setVisibility(View.GONE);
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								update();
								NotifManager.getInstance().sendMsg("ACTION_DATA_UPDATE");
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}
						});
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				// The done call runs right away, before either animation finishes. The reload
				// happens only at the end of the collapse animation.
				MainListModel obj = adapter.getItem(position);
				doubleClick(obj);
			}
		}
	}

	/**
	 * Posts to the main looper, so entering edit mode for this row happens after the current touch
	 * handling has finished.
	 */
	@Override
	public void singleItemClick(final View itemView, final int position) {
		if (L.debug) {
			L.d("test4", "singleItemClick position = " + position);
		}
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				adapter.showEdit();
				adapter.setSinglePosition(position);
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Tapping outside the rows appends one new empty row for input, unless Util.isDoubleClick
	 * reports a double click.
	 */
	@Override
	public void onItemOutClick() {
		if (L.debug) {
			L.d(TAG, "onItemOutClick");
		}
		if (L.debug) {
			Test.t(getContext(), "onItemOutClick,");
		}
		if (adapter != null && !Util.isDoubleClick()) {
			adapter.addOne();
		}
	}

	/**
	 * Dispatches a swipe-menu tap by item index, in the order set in create(). Always returns
	 * false.
	 */
	private boolean actionMenuItem(View contentView, final View itemLayout, final int position, int index) {
		// Delete: the keyboard is closed and the row is animated out over 500ms. The entry is
		// deleted and the list reloaded only when that animation ends, after the menu is closed.
		if (index == 2) {
			NotifManager.getInstance().sendMsg("ACTION_CLOSE_KEYBOARD");
			delete(500, contentView, new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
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
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}else if (index == 1) {
			// Stick toggles the pin through MainManager. The new order appears after the next
			// update().
			if (L.debug) {
				L.i(TAG, "stick");
			}
			StatService.trackCustomEvent(getContext(), "event7", "stick");
			NotifManager.getInstance().sendMsg("ACTION_CLOSE_KEYBOARD");
			MainListModel obj = adapter.getItem(position);
			MainManager.getInstance().stick(obj.getData(), true);
		}else if (index == 0) {
			// Remind opens RemindUI for this entry.
			if (L.debug) {
				L.i(TAG, "notify");
			}
			StatService.trackCustomEvent(getContext(), "event8", "remind");
			if (adapter != null) {
				MainListModel obj = adapter.getItem(position);
				if (obj != null) {
					toRemindUI(obj.getData());
				}
			}
		}
		return false;
	}

	/**
	 * Passes the entry's database id under KEY_REMIND_UI_DATA_ID. Entries without an id do not
	 * start the activity.
	 */
	private void toRemindUI(AddData data) {
		if (data != null && data.get_id() != null) {
			Intent intent = new Intent(getContext(), RemindUI.class);
			intent.putExtra("KEY_REMIND_UI_DATA_ID", data.get_id());
			getContext().startActivity(intent);
		}
	}

	private void deleteModel(MainListModel obj) {
		if (obj != null) {
			MainManager.getInstance().del(obj.getData(), false);		
			StatService.trackCustomEvent(getContext(), "event6", "del icon todo");
		}
	}

	@Override
	public void onRefresh() {
		listView.setEnabled(false);
		MainManager.getInstance().syncTodo();
	}
	/**
	 * Reports the adapter's static isOpen flag, which is shared across all adapter instances.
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
	 * Finishes a pull-to-refresh 100ms later on the main thread.
	 */
	public void refresh() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// A disabled list means a refresh started through onRefresh() is still pending, so
				// the list is re-enabled and the refresh time is stored. The time is saved only in
				// this case.
				if (!listView.isEnabled()) {
					listView.setEnabled(true);
					SP.getInstance().setToDoRefreshTime(Util.getClient_time());
				}
				onLoad();
				
			}
		}, 100);
	}
	
	/**
	 * Shows the stored refresh time and stops the pull-to-refresh indicator.
	 */
	private void onLoad() {
		listView.setRefreshTime(SP.getInstance().getToDoRefreshTime());
		listView.stopRefresh();
	}
}
