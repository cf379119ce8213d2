// Stand-in for the Baidu map SDK's status listener (see BMapManager).
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
