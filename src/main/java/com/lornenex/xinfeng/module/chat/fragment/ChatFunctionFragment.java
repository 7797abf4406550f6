/*
 * The chat's more panel uses this fragment to offer two cells. One opens a gallery of images and
 * videos, and the other takes a photo. Both are started through PictureSelector on the host
 * activity with request code 188, so the result goes to the activity's onActivityResult and not to
 * this fragment. ButterKnife binds the click handler when the view is made and unbinds it when the
 * view is gone.
 */
package com.lornenex.xinfeng.module.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.BaseFragment;

/**
 * The album and camera cells of the chat's more panel. The picks come back to the chat screen
 * under its gallery request code 188, which sends them as image or video messages.
 */
public class ChatFunctionFragment extends BaseFragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_function, container, false);
        // Keeps the Unbinder so onDestroyView can release the bindings. onDestroyView relies on
        // this call having run.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.chat_function_photo, R.id.chat_function_photograph})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_function_photo:
                // Created from the activity, so the activity receives the picks. ofAll allows both
                // images and videos, and compress(false) returns the files as picked.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofAll())
                        .compress(false)
                        .forResult(188);
                break;
            case R.id.chat_function_photograph:
                // The camera is limited to still images. The result comes back under the same code
                // 188 as the gallery.
                PictureSelector.create(getActivity())
                        .openCamera(PictureMimeType.ofImage())
                        .forResult(188);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view bindings once the view is destroyed, so the fragment does not keep the
        // old views.
        mUnbinder.unbind();
    }
}
