/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

/** Endpoints of the contacts: list, create, update, delete, offline sync. */
final class ContactApi {
    private ContactApi() {}

    static void register(CrmApiStub api) {
    }
}
