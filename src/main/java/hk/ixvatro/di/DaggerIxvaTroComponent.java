/*
 * Exposes repositories and managers by forwarding each getter to a DataComponent supplied through
 * a builder. Callers get a Builder from builder(), must set dataComponent, then call build(); each
 * getter calls the matching DataComponent method and rejects a null result. inject gives a view a
 * new presenter built on the store repository.
 */
package hk.ixvatro.di;

import dagger.internal.Preconditions;

import hk.ixvatro.api.AnalyticsManager;
import hk.ixvatro.api.UserManager;
import hk.ixvatro.api.repository.InitializationFacade;
import hk.ixvatro.api.repository.RemoteSettingsRepository;
import hk.ixvatro.api.repository.StoreRepository;
import hk.ixvatro.api.repository.screen.PurchaseScreenRepository;
import hk.ixvatro.api.repository.status.PurchaseStatusRepository;
import hk.ixvatro.core.device.locale.LocaleSettings;
import hk.ixvatro.core.di.DataComponent;
import hk.ixvatro.products.presentation.ProductsListPresenter;
import hk.ixvatro.products.view.ProductsListRecyclerView;

public final class DaggerIxvaTroComponent implements IxvaTroComponent {
    /**
     * The only state, copied from the builder once during construction and never reassigned, so
     * every getter reads the same DataComponent.
     */
    private DataComponent dataComponent;

    private DaggerIxvaTroComponent(Builder builder) {
        initialize(builder);
    }

    public static IxvaTroComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.dataComponent = builder.dataComponent;
    }

    @Override
    public UserManager getUserManager() {
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // delegate returns null, so callers never receive null.
        return Preconditions.checkNotNull(dataComponent.getUserManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StoreRepository getStoreRepository() {
        return Preconditions.checkNotNull(dataComponent.getStoreRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocaleSettings getLanguageSettings() {
        // The interface name differs from the delegate: getLanguageSettings forwards to
        // getLocaleSettings.
        return Preconditions.checkNotNull(dataComponent.getLocaleSettings(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
        return Preconditions.checkNotNull(dataComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RemoteSettingsRepository getRemoteSettingsRepository() {
        return Preconditions.checkNotNull(dataComponent.getRemoteSettingsRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InitializationFacade getInitializationFacade() {
        return Preconditions.checkNotNull(dataComponent.getInitializationFacade(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PurchaseScreenRepository getPurchaseScreenRepository() {
        return Preconditions.checkNotNull(dataComponent.getPurchaseScreenRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PurchaseStatusRepository getPurchaseStatusRepository() {
        return Preconditions.checkNotNull(dataComponent.getPurchaseStatusRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void inject(ProductsListRecyclerView productsListRecyclerView) {
        // Each call builds a fresh presenter, so injecting the same view twice replaces its
        // presenter; the repository passes through getStoreRepository's null check first.
        productsListRecyclerView.productsListPresenter = new ProductsListPresenter<>(getStoreRepository());
    }

    /**
     * Private, so callers only see it through the IxvaTroComponent.Builder type returned by
     * builder().
     */
    private static final class Builder implements IxvaTroComponent.Builder {
        private DataComponent dataComponent;

        @Override
        public IxvaTroComponent build() {
            // Reached only if the setter was never called, because the setter already rejects
            // null.
            if (dataComponent == null) {
                throw new IllegalStateException(DataComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerIxvaTroComponent(this);
        }

        @Override
        public Builder dataComponent(DataComponent dataComponent) {
            // Returns this so the setter can be chained before build(); calling build() twice
            // yields two components sharing this DataComponent.
            this.dataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }
    }
}
