package service;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit service of the "my" page. Paths: my-center/<method name in kebab case>.
 */
public interface MyCenterService {

    @GET("my-center/get-my-center-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getMyCenterData();
}
