/*
 * Binds MyFragment's annotated fields to views found under the given root and routes their click
 * and touch events to the fragment's onClick and OnTouch. The constructor looks up each required
 * view and casts it where the field has a concrete type. Each view that gets a listener is kept in
 * its own field so unbind can detach it. unbind clears the fragment's view fields and all
 * listeners; the target field also marks whether unbinding has already happened.
 */
package com.lornenex.xinfeng.module.my.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class MyFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which sets it to null; a second unbind call then
	 * throws IllegalStateException.
	 */
	private MyFragment target;

	/**
	 * Views that received listeners, kept for unbind: twelve fields, eleven with click listeners
	 * and two with touch listeners (the avatar has both).
	 */
	private View view7f0900b4;
	private View view7f900640;
	private View view7f900010;
	private View view7f900013;
	private View view7f0900b9;
	private View view7f900038;
	private View view7f090062;
	private View view7f090500;
	private View view7f090037;
	private View view7f09004c;
	private View view7f090033;
	private View view7f090094;

	/**
	 * Every lookup uses Utils.findRequiredView, so a layout missing any of these IDs fails here
	 * with a message naming the field or method, rather than leaving a null field.
	 */
	public MyFragment_ViewBinding(final MyFragment target, View source) {
		this.target = target;

		View view;
		// The avatar gets both listeners. The touch listener returns OnTouch's result, so when
		// OnTouch returns false the debounced click still runs.
		view = Utils.findRequiredView(source, R.id.my_info_header, "field 'headerImageView', method 'onClick', and method 'OnTouch'");
		target.headerImageView = Utils.castView(view, R.id.my_info_header, "field 'headerImageView'", ImageView.class);
		view7f0900b4 = view;
		// Debounced: a click that arrives before an earlier debounced click has been re-enabled on
		// the main thread is ignored, so a fast double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View p0, MotionEvent p1) {
				return target.OnTouch(p0, p1);
			}
		});
		// Display-only views get no listener, so they are stored only in the fragment and need no
		// view field here.
		target.nickname = Utils.findRequiredViewAsType(source, R.id.my_info_nickname, "field 'nickname'", TextView.class);
		target.myNum = Utils.findRequiredViewAsType(source, R.id.my_info_no, "field 'myNum'", TextView.class);
		target.followNum = Utils.findRequiredViewAsType(source, R.id.my_info_follow_num, "field 'followNum'", TextView.class);
		target.fansNum = Utils.findRequiredViewAsType(source, R.id.my_info_fans_num, "field 'fansNum'", TextView.class);
		target.friendNum = Utils.findRequiredViewAsType(source, R.id.my_info_visitor_num, "field 'friendNum'", TextView.class);
		target.voiceSwitchText = Utils.findRequiredViewAsType(source, R.id.my_chat_info_voice_money, "field 'voiceSwitchText'", TextView.class);
		target.videoSwitchText = Utils.findRequiredViewAsType(source, R.id.my_chat_info_video_money, "field 'videoSwitchText'", TextView.class);
		target.messageMoney = Utils.findRequiredViewAsType(source, R.id.my_chat_info_message_money, "field 'messageMoney'", TextView.class);
		target.signature = Utils.findRequiredViewAsType(source, R.id.my_info_signature, "field 'signature'", TextView.class);
		// Stored as a plain View, so no cast is needed.
		target.dataLine = Utils.findRequiredView(source, R.id.dataLine, "field 'dataLine'");
		// dataView is both a fragment field and a click target, so it is stored in both places.
		view = Utils.findRequiredView(source, R.id.dataView, "field 'dataView' and method 'onClick'");
		target.dataView = view;
		view7f900640 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Click-only views have no fragment field; their view field is the only reference unbind
		// has to them.
		view = Utils.findRequiredView(source, R.id.my_chat_info_skill, "method 'onClick'");
		view7f900010 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_chat_info_voice, "method 'onClick'");
		view7f900013 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_chat_info_video, "method 'onClick'");
		view7f900038 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_chat_info_message, "method 'onClick'");
		view7f090062 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_info_wallet_item, "method 'onClick'");
		view7f090500 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_setting_info, "method 'onClick'");
		view7f090037 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_interest, "method 'onClick'");
		view7f09004c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_info_follow, "method 'onClick'");
		view7f090033 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.my_info_fans, "method 'onClick'");
		view7f090094 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// my_info2 gets only a touch listener, sharing OnTouch with the avatar.
		view = Utils.findRequiredView(source, R.id.my_info2, "method 'OnTouch'");
		view7f0900b9 = view;
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View p0, MotionEvent p1) {
				return target.OnTouch(p0, p1);
			}
		});
	}

	@Override
	public void unbind() {
		MyFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before any other work, so a repeated call fails at the check above instead of
		// touching fields already set to null.
		this.target = null;

		// After this the fragment's view fields are null, so any later use of them in MyFragment
		// throws NullPointerException.
		target.headerImageView = null;
		target.nickname = null;
		target.myNum = null;
		target.followNum = null;
		target.fansNum = null;
		target.friendNum = null;
		target.voiceSwitchText = null;
		target.videoSwitchText = null;
		target.messageMoney = null;
		target.signature = null;
		target.dataLine = null;
		target.dataView = null;

		// Each listener is removed before its reference is dropped, so the views stop calling into
		// the fragment; the avatar needs both its click and touch listeners cleared.
		view7f0900b4.setOnClickListener(null);
		view7f0900b4.setOnTouchListener(null);
		view7f0900b4 = null;
		view7f900640.setOnClickListener(null);
		view7f900640 = null;
		view7f900010.setOnClickListener(null);
		view7f900010 = null;
		view7f900013.setOnClickListener(null);
		view7f900013 = null;
		view7f900038.setOnClickListener(null);
		view7f900038 = null;
		view7f090062.setOnClickListener(null);
		view7f090062 = null;
		view7f090500.setOnClickListener(null);
		view7f090500 = null;
		view7f090037.setOnClickListener(null);
		view7f090037 = null;
		view7f09004c.setOnClickListener(null);
		view7f09004c = null;
		view7f090033.setOnClickListener(null);
		view7f090033 = null;
		view7f090094.setOnClickListener(null);
		view7f090094 = null;
		// my_info2 only ever had a touch listener, so only that one is removed.
		view7f0900b9.setOnTouchListener(null);
		view7f0900b9 = null;
	}
}
