/*
 * Shows a help page in a WebView, loading the support URL that the host activity keeps in its
 * preferences under SPE.SUPPORT_URL. A progress bar stays visible until the page client reports
 * the page finished. The menu button asks the host to open its menu, so the fragment expects a
 * BaseActivity host for the URL and a MainActivity host for the button.
 */
package com.melrazo.melrazo.view.home;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrazo.melrazo.R;
import com.melrazo.melrazo.base.BaseActivity;
import com.melrazo.melrazo.base.BaseFragment;
import com.melrazo.melrazo.view.main.MainActivity;
import com.melrazo.melrazo.utility.engine.SPE;

public class HelpFragment extends BaseFragment {
    @BindView(R.id.ib_menu)
    ImageButton ibMenu;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.helpWebView)
    WebView helpWebView;

    public HelpFragment() {
        super(R.layout.fragment_help);
    }

    @Override
    protected void initializeViews(View v) {
        // Binding must come first, because every view field used below is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, v);
        progressBar.setVisibility(View.VISIBLE);
        helpWebView.getSettings().setJavaScriptEnabled(true);
        helpWebView.getSettings().setLoadWithOverviewMode(true);
        helpWebView.getSettings().setUseWideViewPort(true);
        helpWebView.getSettings().setBuiltInZoomControls(true);
        helpWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        helpWebView.setWebViewClient(new MelraZoWebViewClient());
        // The page loads only when a stored URL exists and is non-empty. Otherwise nothing is
        // loaded, so onPageFinished is never called and the progress bar stays visible.
        if (((BaseActivity) getActivity()).sPref().getString(SPE.SUPPORT_URL) != null && !((BaseActivity) getActivity()).sPref().getString(SPE.SUPPORT_URL).isEmpty()) {
            helpWebView.loadUrl(((BaseActivity) getActivity()).sPref().getString(SPE.SUPPORT_URL));
        }
    }

    @OnClick(R.id.ib_menu)
    void setIbMenu() {
        ((MainActivity) getActivity()).getOpenMenu();
    }

    private class MelraZoWebViewClient extends WebViewClient {
        // Keep navigation inside the WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs after each finished page, including later in-view navigations, and hiding
            // an already hidden bar changes nothing.
            progressBar.setVisibility(View.GONE);
        }
    }
}
