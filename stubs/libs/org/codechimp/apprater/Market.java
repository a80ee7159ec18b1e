// Stand-in for AppRater (org.codechimp.apprater): an app store to rate in.
package org.codechimp.apprater;

import android.content.Context;
import android.net.Uri;

public interface Market {
    Uri getMarketURI(Context context);
}
