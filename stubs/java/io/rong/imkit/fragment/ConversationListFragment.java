// Stand-in for the RongCloud IM kit (io.rong.imkit.fragment.ConversationListFragment): lists the stored
// conversations of the types named in setUri's query (all types when none) as texts (name or id, latest
// message, unread count); a tap opens the private chat.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {

    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private final List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public void setUri(Uri uri) {
        types.clear();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (uri.getQueryParameter(t.getName()) != null) {
                types.add(t);
            }
        }
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = conversations.get(position);
                RongIM.getInstance().startPrivateChat(getActivity(), c.getTargetId(), name(c));
            }
        });
        refresh();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private static String name(Conversation c) {
        UserInfo user = RongIM.getInstance().getUserInfo(c.getTargetId());
        return user != null && user.getName() != null && !user.getName().isEmpty() ? user.getName() : null;
    }

    private void refresh() {
        conversations.clear();
        RongIMClient client = RongIM.getInstance() == null ? null : RongIM.getInstance().getRongIMClient();
        if (client != null) {
            conversations.addAll(client.getConversationList(types.toArray(new Conversation.ConversationType[0])));
        }
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (Conversation c : conversations) {
            String name = name(c);
            String row = (name != null ? name : c.getTargetId()) + ": " + ConversationFragment.describe(c.getLatestMessage());
            if (c.getUnreadMessageCount() > 0) {
                row += " (" + c.getUnreadMessageCount() + ")";
            }
            adapter.add(row);
        }
    }
}
