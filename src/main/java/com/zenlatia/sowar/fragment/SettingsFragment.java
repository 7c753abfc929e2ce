/*
 * Builds the settings view and fills the field with the stored gallery name. A click on the button
 * calls saveGalleryName, which trims the input before anything else.
 */
package com.zenlatia.sowar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.util.ToastUtil;
import com.zenlatia.sowar.util.Utils;

/**
 * Shows the gallery folder, below external storage, that downloads are saved in, and changes it.
 * An empty name keeps the current folder.
 */
public class SettingsFragment extends BaseFragment {

    public EditText etGalleryName;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        etGalleryName = (EditText) view.findViewById(R.id.et_gallery_name);
        etGalleryName.setText(prefManager.getGalleryName());
        view.findViewById(R.id.btn_save_gallery_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGalleryName();
            }
        });
        return view;
    }

    public final void saveGalleryName() {
        String galleryName = etGalleryName.getText().toString().trim();
        // Blank or whitespace-only input puts the stored name back in the field and saves nothing.
        if (Utils.isNullOrEmpty(galleryName)) {
            etGalleryName.setText(prefManager.getGalleryName());
            return;
        }
        prefManager.setGalleryName(galleryName);
        // Every # in the message becomes the name in double quotes, so for the name Wallpapers, #
        // reads as "Wallpapers".
        ToastUtil.showShortToast(context, getString(R.string.fragment_settings_saved)
                .replace("#", "\"" + galleryName + "\""));
    }
}
