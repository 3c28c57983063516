// Stand-in for Mob ShareSDK's Platform. No third-party service is reached: a share completes
// through the listener on the main thread, and authorize/showUser sign in with an identity
// (user id, token, nickname) derived from the platform's name, stored in the PlatformDb.
// isClientValid tells whether the platform's client app is installed on the device.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    protected final Context context;
    private final String clientPackage;
    private PlatformActionListener listener;

    protected Platform(Context context, String clientPackage) {
        this.context = context != null ? context.getApplicationContext() : ShareSDK.context;
        this.clientPackage = clientPackage;
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Chooses web sign-in over the client app; the stand-in signs in without either. */
    public void SSOSetting(boolean disabled) {
    }

    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public PlatformDb getDb() {
        return new PlatformDb(context, getName());
    }

    public boolean isAuthValid() {
        return getDb().isValid();
    }

    public void removeAccount(boolean removeCookie) {
        getDb().removeAccount();
    }

    public void authorize() {
        signIn();
        complete(ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    /** Signs in when needed and answers the user's profile. */
    public void showUser(String account) {
        PlatformDb db = signIn();
        HashMap<String, Object> res = new HashMap<>();
        for (String key : new String[]{"userID", "token", "nickname", "gender", "icon", "unionid"}) {
            res.put(key, db.get(key));
        }
        complete(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        HashMap<String, Object> res = new HashMap<>(params.values);
        res.put("platform", getName());
        complete(ACTION_SHARE, res);
    }

    private PlatformDb signIn() {
        PlatformDb db = getDb();
        if (!db.isValid()) {
            String id = getName().toLowerCase() + "_user";
            db.put("userID", id);
            db.put("unionid", id);
            db.put("token", getName().toLowerCase() + "_token");
            db.put("nickname", getName() + " user");
            db.put("gender", "m");
            db.put("icon", "");
        }
        return db;
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    /** What a share carries; each platform's ShareParams extends it. */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImageData(byte[] imageData) {
            values.put("imageData", imageData);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
