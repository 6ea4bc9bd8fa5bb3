/*
 * Callback contract for the discover screen: one method receives a loaded DiscoverEntity, the
 * other receives an error message.
 */
package com.mimerix.junyu.discover.iview;

import com.mimerix.junyu.entity.discover.DiscoverEntity;

public interface IDiscoverView {
    public void onGetDiscoverSuccess(DiscoverEntity discoverEntity);
    public void onGetDiscoverFailure(String errormsg);
}
