/*
 * Feeds the message snapshot held by a ChatRefreshTask into an Android list, one row per message
 * in stored order, inflating a chat row layout and filling its two text lines.
 */
package com.evtador.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Chat adapter that displays all of the chat messages.
 */
class ChatAdapter extends BaseAdapter {
  final ChatRefreshTask task;

  ChatAdapter(ChatRefreshTask task) {
    this.task = task;
  }

  @Override
  public int getCount() {
    return task.messages.size;
  }

  @Override
  public Object getItem(int position) {
    return task.messages.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the row id.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    // A row is inflated only when no recycled view is offered, so the typeface is applied once per
    // inflated view and kept when it is reused.
    if (convertView == null) {
      LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
      view = vi.inflate(R.layout.list_item_chat_message, null);
      TypefaceUtils.applyTypeface(view, task.chatSession.typeface);
    } else {
      view = convertView;
    }
    TextView text = view.findViewById(R.id.line_one);
    text.setText(task.messages.get(position).getDate() + "  "
        + task.messages.get(position).getName());
    TextView status = view.findViewById(R.id.line_two);
    status.setText(task.messages.get(position).getStatus());
    return view;
  }
}
