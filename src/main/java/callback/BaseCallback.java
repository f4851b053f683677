package callback;

import com.cyrofen.base.entity.BaseEntity;

import app.http2.EntityCallback;

/**
 * A Retrofit callback of the app's answers (the same as {@link EntityCallback}, under the name the
 * live screens use).
 */
public abstract class BaseCallback<T extends BaseEntity> extends EntityCallback<T> {
}
