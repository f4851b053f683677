package callback;

import com.cyrofen.base.entity.BaseEntity;

import app.http2.EntityCallback;

/**
 * A Retrofit callback of the app's answers (the same as {@link EntityCallback}, under the name the
 * web pages use).
 */
public abstract class QfCallback<T extends BaseEntity> extends EntityCallback<T> {
}
