/*
 * Hosts VdiFragment under a toolbar with a back button and a title. onCreate inflates the layout,
 * checks that all four required views exist and builds the binding; the fragment is added only on
 * first creation. The server base URL is saved with the instance state and restored first on
 * re-creation. The system back key and the back button both go to handleBack, with different
 * arguments.
 */
package com.rensavex.ui.vdi;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.rensavex.R;
import com.rensavex.base.BaseActivity;
import com.rensavex.base.ServerConfig;
import com.rensavex.databinding.ImageTextBinding;

public class VdiActivity extends BaseActivity implements View.OnClickListener {

    public ImageTextBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ServerConfig.baseUrl is static state that does not survive process death, so it is
        // restored from the saved bundle before anything else runs.
        if (bundle != null) {
            ServerConfig.setBaseUrl(bundle.getString("baseUrl"));
        }
        View root = getLayoutInflater().inflate(R.layout.ss_vdi, null, false);
        // id of the view currently being looked up, reported when it is missing
        int id = R.id.back;
        ImageView back = root.findViewById(id);
        if (back != null) {
            id = R.id.container;
            FrameLayout container = root.findViewById(id);
            if (container != null) {
                id = R.id.title;
                TextView title = root.findViewById(id);
                if (title != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = root.findViewById(id);
                    if (toolbar != null) {
                        binding = new ImageTextBinding((FrameLayout) root, back, container, title, toolbar);
                        back.setOnClickListener(this);
                        setContentView(binding.rootView);
                        // On re-creation the fragment manager restores the vdi-tagged fragment
                        // itself, so adding it again would stack a second copy.
                        if (bundle == null) {
                            Bundle args = getIntent().getExtras();
                            Fragment vdiFragment = new VdiFragment();
                            // The fragment receives the activity's intent extras as its arguments.
                            vdiFragment.setArguments(args);
                            getSupportFragmentManager().beginTransaction()
                                    .add(R.id.container, vdiFragment, "vdi")
                                    .commit();
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds the ID of the missing view, and its
        // resource name goes into the exception.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("baseUrl", ServerConfig.baseUrl);
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        binding.labelText.setText(title);
    }

    @Override
    public void onBackPressed() {
        // The system back key passes 0, while the back button click passes 1.
        handleBack(0);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.icon) {
            handleBack(1);
        }
    }
}
