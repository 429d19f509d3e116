/*
 * Forwards each location update to one of two owners' static handlers, picked by kind at
 * construction. Kind 0 casts the owner to LocationProvGaode, and any other value casts it to
 * AmapQuickLocation. The owner must match the kind, or the cast throws ClassCastException when the
 * first update arrives.
 */
package app.location.gaode;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.selbera.antweather.module.locate.provider.LocationProvGaode;
import com.selbera.antweather.module.locate.quick.AmapQuickLocation;

public final class LocationChangeForwarder implements AMapLocationListener {
    public final Object owner;
    public final int kind;

    public LocationChangeForwarder(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // com.amap.api.location.AMapLocationListener
    public final void onLocationChanged(AMapLocation aMapLocation) {
        switch (this.kind) {
            case 0:
                LocationProvGaode.handleLocationCallback((LocationProvGaode) this.owner, aMapLocation);
                return;
            default:
                AmapQuickLocation.handleLocationCallback((AmapQuickLocation) this.owner, aMapLocation);
                return;
        }
    }
}
