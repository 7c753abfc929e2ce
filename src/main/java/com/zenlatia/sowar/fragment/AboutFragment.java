/*
 * Fills the about screen's list with three rows, each pairing a header with a sub-line: the
 * installed version name, a feedback prompt and a line about the other apps. onCreateView inflates
 * the layout and binds listAbout. onActivityCreated runs after it and sets the adapter on that
 * list.
 */
package com.zenlatia.sowar.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlatia.sowar.R;
import com.zenlatia.sowar.adapter.AboutAdapter;

import java.util.ArrayList;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.list_about)
    public ListView listAbout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<String> aboutItemsSub = new ArrayList<>();
        // Headers and sub-lines are matched by index, so the header array and the three adds below
        // must keep the same order.
        String[] aboutHeaders = new String[]{
                getResources().getString(R.string.fragment_about_item_app_version),
                getResources().getString(R.string.fragment_about_item_send_comments),
                getResources().getString(R.string.action_our_apps)};

        // If the package lookup throws, the version is the first add and is never reached, so all
        // three sub-lines are missing while the three headers remain.
        try {
            // Flag 0 asks for the basic package info, which is enough to read versionName.
            aboutItemsSub.add(getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0).versionName);
            aboutItemsSub.add(getString(R.string.fragment_about_tell_us));
            aboutItemsSub.add(getString(R.string.fragment_about_item_our_good_apps));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AboutAdapter aboutAdapter = new AboutAdapter(getActivity(),
                android.R.layout.simple_list_item_1,
                R.id.header_info,
                aboutHeaders,
                aboutItemsSub);
        listAbout.setAdapter(aboutAdapter);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding here fills listAbout before onActivityCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }
}
