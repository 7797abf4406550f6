/*
 * Wires the chat function panel's photo and photograph views to the fragment's single onClick
 * handler through Butter Knife. It keeps both view references so that unbind can detach their
 * listeners later.
 */
package com.lornenex.xinfeng.module.chat.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class ChatFunctionFragment_ViewBinding implements Unbinder {
  private ChatFunctionFragment target;

  private View photoView;

  private View photographView;

  public ChatFunctionFragment_ViewBinding(final ChatFunctionFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView throws, and the description string names
    // this binding in the error.
    view = Utils.findRequiredView(source, R.id.chat_function_photo, "method 'onClick'");
    photoView = view;
    // The debouncing listener drops rapid repeat taps. Both views call the same target.onClick,
    // which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_function_photograph, "method 'onClick'");
    photographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    photoView.setOnClickListener(null);
    photoView = null;
    photographView.setOnClickListener(null);
    photographView = null;
  }
}
