/*
 * Lists the user's private conversations from RongIM and labels each one with user details fetched
 * from the server. resetDataUrl wraps each conversation in a RongChat, fills in users already held
 * in userList_local, and sends the ids still missing to loadUser, whose reply updates both the
 * rows and the cache. When the IM client is unavailable, it only starts a connection with the
 * current user's token. The list reloads on every resume, on a top pull, and when the handler
 * registered in MainApp receives message 1.
 */
package com.garvito.azwfq.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.ChatHelper;
import app.util.JsonUtils;
import app.util.StringUtils;

import butterknife.Bind;

import callback.ResultCallback;

import com.google.gson.reflect.TypeToken;
import com.garvito.azwfq.R;
import com.garvito.azwfq.adaptor.MyRecyclerAdapter;
import com.garvito.azwfq.adaptor.RongChatAdapter;
import com.garvito.azwfq.bean.ResultTO;
import com.garvito.azwfq.bean.RongChat;
import com.garvito.azwfq.bean.User;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 消息
 */

public class ChatFragment extends BaseFragment {

	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.sr_refresh)
	SwipyRefreshLayout sr_refresh;
	@Bind(R.id.rv_only)
	RecyclerView recyclerView;
	@Bind(R.id.tv_nochat)
	TextView tv_nochat;
	RongChatAdapter mAdapter;
	/**
	 * Conversations last read from the IM client. They are kept across calls, so when the client
	 * is unavailable and no token exists, the previous list is rebuilt.
	 */
	private List<Conversation> currentList = new ArrayList<Conversation>();
	private List<RongChat> beanList = new ArrayList<>();
	/**
	 * Cache of users fetched so far, matched to conversations by id. It survives reloads, so rows
	 * can show users before loadUser answers.
	 */
	private List<User> userList_local = new ArrayList<>();

	/**
	 * Posts the ids as the ids array of a JSON body; the reply maps each user id to a user.
	 */
	private void loadUser(final List<String> ids) {
		Map<String, Object> params = new HashMap<>();
		params.put("ids", ids);
		String jsonString = JsonUtils.getInstance().getGson().toJson(params);

		String custUrl = "http://api.salonhub.example/user/designer/chat/multi/get";
		ApiClient.postBody(context, custUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String resultStr) {
				Type pType = new TypeToken<ResultTO<Map<String, User>>>() {
				}.getType();
				activity.getResult(resultStr, pType, new ResultCallback<Map<String, User>>() {
					@Override
					public void failed() {
						ActivityNavigator.showToast(activity, "获取用户信息失败");
						sr_refresh.setRefreshing(false);
					}

					@Override
					public void success(Map<String, User> map) {
						if (null != map && map.size() > 0) {
							if (null != beanList && beanList.size() > 0) {
								for (RongChat chat : beanList) {
									try {
										// A target id missing from the map gives a null user,
										// which is never cached.
										User current = map.get(chat.getConv().getTargetId());
										chat.setUser(current);

										boolean isHas = false;
										// Replaces every cached entry with the same id instead of
										// appending, so a refetched user does not add a duplicate.
										for (int i = 0; i < userList_local.size(); i++) {
											if (userList_local.get(i).getId().equals(current.getId())) {
												userList_local.set(i, current);
												isHas = true;
											}
										}
										if (!isHas && null != current) {
											userList_local.add(current);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							// The adapter gets the updated rows only when the map is non-empty;
							// the spinner stops in either case.
							mAdapter.setBeanList(beanList);
						}
						sr_refresh.setRefreshing(false);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				sr_refresh.setRefreshing(false);
			}
		}, jsonString, null, "application/json", null);
	}

	private void resetDataUrl(final boolean isRefresh) {
		tv_nochat.setVisibility(View.GONE);
		// With a live client the conversation list is read directly. Without one but with a token,
		// a connection is started and this call returns, leaving the list unchanged until a later
		// reload.
		if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
			currentList = RongIM.getInstance().getRongIMClient().getConversationList(Conversation.ConversationType.PRIVATE);
		} else if (null != activity.mainApp.currentUser && !StringUtils.isEmpty(activity.mainApp.currentUser.getToken())) {
			ChatHelper.getInstance().connect(activity, activity.mainApp.currentUser.getToken());
			sr_refresh.setRefreshing(false);
			return;
		}

		// Each pass builds a new beanList, so the click handler indexes the list last given to the
		// adapter.
		if (currentList != null && !currentList.isEmpty() && currentList.size() > 0) {
			beanList = new ArrayList<>();
			List<String> userList = new ArrayList<>();
			for (Conversation conv : currentList) {
				RongChat chat = new RongChat();
				chat.setConv(conv);
				for (User ul : userList_local) {
					if (ul.getId().equals(conv.getTargetId())) {
						chat.setUser(ul);
					}
				}
				beanList.add(chat);

				// on a manual refresh every user is loaded again
				boolean isHas = false;
				if (!isRefresh) {
					for (User ul : userList_local) {
						if (ul.getId().equals(conv.getTargetId())) {
							isHas = true;
						}
					}
				}
				// Example: with three conversations and two of their users cached, a normal reload
				// requests one id, while a pull refresh requests all three.
				if (!isHas) {
					userList.add(conv.getTargetId());
				}
			}
			mAdapter.setBeanList(beanList);
			if (userList.size() > 0) {
				loadUser(userList);
			}
		} else {
			// No conversations: the adapter is cleared and the empty-list text is shown.
			mAdapter.setBeanList(null);
			tv_nochat.setVisibility(View.VISIBLE);
			sr_refresh.setRefreshing(false);
		}
	}

	/**
	 * initView registers this handler as mainHandlers[1] in MainApp. Message 1 reloads without
	 * forcing a user refetch; other codes are ignored.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					resetDataUrl(false);
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.bhsb_chat, container, false);
	}

	@Override
	public void initView() {
		tv_title.setText("我的消息");
		activity.mainApp.mainHandlers[1] = myHandler;
	}

	@Override
	public void initData() {
		mAdapter = new RongChatAdapter(activity, beanList, false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickLitener(new MyRecyclerAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				RongChat chat = beanList.get(position);
				if (null != chat) {
					Conversation conv = chat.getConv();
					if (null != conv) {
						// The title falls back from the loaded user's name, to the conversation's
						// sender name, to an empty string.
						String strName = conv.getSenderUserName();
						if (StringUtils.isEmpty(strName)) {
							strName = "";
						}
						User user = chat.getUser();
						if (null != user) {
							strName = user.getName();
						}
						ChatHelper.getInstance().openPrivateChat(activity, conv.getTargetId(), strName);
					}
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {
			}
		});
		// Only the top direction is enabled, so every pull is a full refresh.
		sr_refresh.setDirection(SwipyRefreshLayoutDirection.TOP);
		sr_refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				if (direction == SwipyRefreshLayoutDirection.TOP) {
					resetDataUrl(true);
				}
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onPause();
		} else {
			onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("isChatlist", "false");
		// isDesignerMode is true only while this list is shown: resume sets it, pause clears it,
		// and hidden changes go through these two methods.
		activity.mainApp.isDesignerMode = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("isChatlist", "true");
		activity.mainApp.isDesignerMode = true;
		// Each resume, including being unhidden, rereads the conversations and reuses cached
		// users.
		resetDataUrl(false);
	}
}
