/*
 * Policy object that the kwad SDK consults before using device data; every override returns a
 * constant false, so the answer never changes at runtime and no query depends on app state.
 */
package CyveNia;

import com.kwad.sdk.api.KsCustomController;

// Denies the SDK access to all of these device data.
public final class CustomPrivacyController extends KsCustomController {
  @Override
  public final boolean canReadInstalledPackages() {
    return false;
  }

  @Override
  public final boolean canReadLocation() {
    return false;
  }

  @Override
  public final boolean canUseMacAddress() {
    return false;
  }

  @Override
  public final boolean canUseNetworkState() {
    return false;
  }

  @Override
  public final boolean canUseOaid() {
    return false;
  }

  @Override
  public final boolean canUsePhoneState() {
    return false;
  }
}
