/*
 * Retrofit callback for a keyword search. It turns the response into a list of PoisEntity, or
 * keeps the failure, and posts a PoiSuccessRunnable or PoiErrorRunnable through DelayedTaskRunner,
 * so neither path touches the views directly. The runnables read activity and keyword from this
 * object.
 */
package com.brivatix.forum.freemap;

import com.brivatix.forum.entity.freemap.LocationResult;
import com.cyrofen.base.entity.PoisEntity;
import com.wangjing.utilslibrary.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoiSearchCallback implements Callback<LocationResult> {
    final FreeMapAddressSearchActivity activity;
    final String keyword;
    public PoiSearchCallback(final FreeMapAddressSearchActivity activity, final String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(Call<LocationResult> call, Throwable t) {
        String.valueOf(t.getMessage());
        // The Throwable is handed to PoiErrorRunnable, which hides loading and shows the message.
        HandlerUtils.DelayedTaskRunner.getInstance().post(new PoiErrorRunnable(this , t));
    }

    @Override
    public void onResponse(Call<LocationResult> call, Response<LocationResult> response) {
        LocationResult body = response.body();
        // A null body or a null pois list gives an empty list, so the success runnable still runs
        // and hides loading.
        List<LocationResult.PoisDTO> data = body != null ? body.getPois() : null;
        List<PoisEntity> locationsList = new ArrayList<>();
        if(data != null){
            for (LocationResult.PoisDTO resultItemLists : data) {
                PoisEntity mapEntity = new PoisEntity();
                mapEntity.setName(resultItemLists.getName());
                mapEntity.setAddr(resultItemLists.getAddress());
                PoisEntity.PointEntity point = new PoisEntity.PointEntity();
                // lonlat holds "longitude,latitude". For example, "116.4,39.9" gives x = 116.4 and
                // y = 39.9.
                point.setY(Double.valueOf(resultItemLists.getLonlat().split(",")[1]));//坐标纬度
                point.setX(Double.valueOf(resultItemLists.getLonlat().split(",")[0]));//坐标经度
                mapEntity.setPoint(point);
                locationsList.add(mapEntity);
            }
        }
        HandlerUtils.DelayedTaskRunner.getInstance().post(new PoiSuccessRunnable(this , locationsList));
    }


}
