/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

/** Endpoints of the activities (appointments): month, status list, create, update, delete, detail. */
final class ActivityApi {
    private ActivityApi() {}

    static void register(CrmApiStub api) {
    }
}
