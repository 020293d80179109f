/*
 * Shows its argument url in a WebView, whether loadUrl runs before or after the view exists.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows the page of its "url" argument. "no" stands for no page.
 */
public class WebPageFragment extends Fragment {

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        // With a client set, links open inside this view rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        loadUrl(requireArguments().getString("url"));
        return webView;
    }

    public final void loadUrl(String url) {
        // The url is stored first, so a view created later loads the latest one; requireArguments
        // throws if the fragment was given no arguments.
        requireArguments().putString("url", url);
        if (webView != null && !"no".equals(url)) {
            webView.loadUrl(url);
        }
    }
}
