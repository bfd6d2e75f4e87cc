/*
 * Shows the installed version name and a one-row list holding the player switch. onCreate reads
 * versionName from the PackageManager and falls back to empty text if the lookup fails. It then
 * attaches an inline RecyclerView adapter whose single row binds a Switch to
 * AppState.useTbsPlayer. A toggle writes the new value both to that shared AppState field, for
 * code running now, and to the default SharedPreferences under "useTbsPlayer", so the choice is
 * stored on the device.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;

/**
 * The app's version and its settings: "use the TBS player" (AppState.useTbsPlayer, read by the
 * live channels), kept in the default SharedPreferences.
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.content_list)
    RecyclerView recyclerView;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.id_title)
    TextView titile;
    @BindView(R.id.tv_version)
    TextView appversion;

    public static void start(Activity activity, boolean flag) {
        // The flag is the caller's; this screen has no mode to switch.
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        titile.setText(R.string.item_text_setting);
        try {
            // Flags 0 asks for no extra package data; only versionName is used.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            appversion.setText(getString(R.string.settings_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup for the app's own package name throws NameNotFoundException, the
            // version text is left blank and the screen still opens.
            appversion.setText("");
        }
        backView.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An empty anonymous ViewHolder subclass is enough, because the row's views are
                // looked up in onBindViewHolder.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.settings_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.setting_name)).setText(R.string.settings_tbs_player);
                Switch sw = holder.itemView.findViewById(R.id.setting_switch);
                // The switch takes its state from AppState on each bind, so it shows the current
                // value.
                sw.setChecked(AppState.getInstance().useTbsPlayer);
                sw.setOnCheckedChangeListener((b, checked) -> {
                    AppState.getInstance().useTbsPlayer = checked;
                    // apply() writes to disk in the background; the AppState field already holds
                    // the value for the running app.
                    PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit()
                            .putBoolean("useTbsPlayer", checked).apply();
                });
            }

            @Override
            public int getItemCount() {
                // There is exactly one setting row.
                return 1;
            }
        });
    }
}
