/*
 * Requests app set ID info from the Play services app set API. Each instance passes one shared API
 * descriptor, built once in the static block, to its base client. getAppSetIdInfo checks
 * availability first, then either schedules the remote call or returns a task that has already
 * failed.
 */
package appset;

import android.content.Context;

import b5.AppSetClientBuilder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

import r4.AppSetFeatures;
import r4.AppSetIdSource;

import s5.ResultTask;

import v0.GestureDetectorHolder;

import v4.AvailabilityChecker;
import v4.h;

import v6.AppSetApiCall;

import w4.ApiClientBase;
import w4.ApiClientKey;
import w4.ApiSettings;
import w4.EmptyClientOptions;
import w4.StatusException;

public final class AppSetApiClient extends ApiClientBase implements AppSetIdSource {
  /**
   * Built once per process, and every client instance passes this same descriptor to the base
   * class.
   */
  public static final CombinedHelper API;
  public final Context context;
  public final AvailabilityChecker availability;

  static {
    ApiClientKey clientKey = new ApiClientKey();
    AppSetClientBuilder clientBuilder = new AppSetClientBuilder(1);
    API = new CombinedHelper("AppSet.API", clientBuilder, clientKey);
  }

  public AppSetApiClient(Context context, AvailabilityChecker availability) {
    super(
        context,
        API,
        EmptyClientOptions.INSTANCE,
        ApiSettings.DEFAULT);
    this.context = context;
    this.availability = availability;
  }

  @Override
  public final ResultTask getAppSetIdInfo() {
    // Only a result of 0 counts as available. The threshold equals the value AppSetServiceClient
    // reports from getMinApkVersion.
    if (this.availability.checkAvailability(this.context, 212800000) == 0) {
      GestureDetectorHolder builder = new GestureDetectorHolder();
      Feature[] features = new Feature[] { AppSetFeatures.APP_SET_ID };
      builder.handler = new h();
      return schedule(0, new AppSetApiCall(builder, features, false, 27601));
    }
    // Any nonzero availability result skips the call. The caller gets a task already failed with
    // status code 17 instead of a thrown exception.
    Status status = new Status(17, null, null, null);
    ResultTask task = new ResultTask();
    StatusException exception = new StatusException(status);
    task.setFailure(exception);
    return task;
  }
}
