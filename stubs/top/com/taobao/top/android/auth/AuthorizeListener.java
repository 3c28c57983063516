// Stand-in for the old Taobao TOP Android SDK's AuthorizeListener: the type the legacy screens hand
// the TOP client; nothing in the app starts a TOP authorization, so it carries no callbacks.
package com.taobao.top.android.auth;

public interface AuthorizeListener {
}
