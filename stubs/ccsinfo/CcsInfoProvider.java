// Stand-in for the CCS SDK's account-info callback (the SDK is not in the source): what the app
// tells the config and log services about the signed-in account.
package ccsinfo;

public interface CcsInfoProvider {

    String getPlatformNum();

    String getMobile();

    String getBusinessNum();

    String getReportNum();
}
