/*
 * A named TypeToken subclass that captures PageInfoObject<NetSysUser>, so LoginCallback can have
 * Gson build typed NetSysUser rows from the message.
 */
package com.dorsaria.integratedserviceplat.activitys;

import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.PageInfoObject;
import com.google.gson.reflect.TypeToken;

class PageInfoTypeToken extends TypeToken<PageInfoObject<NetSysUser>> {
        final LoginCallback callback;

        PageInfoTypeToken(LoginCallback callback) {
            super();
            this.callback = callback;
        }
    }
