/*
 * Wraps one ccoContact and one ccoProspect into a single object, set together through the
 * two-argument constructor or separately through the setters.
 */
package com.lanvivan.crm_android.Models.Contacto;

public class CreateContactOfflineRequest {

    private ccoContact Contacto;
    private ccoProspect Prospecto;

    public CreateContactOfflineRequest() { }

    public CreateContactOfflineRequest(ccoContact contacto, ccoProspect prospecto) {
        Contacto = contacto;
        Prospecto = prospecto;
    }

    public ccoContact getContacto() {
        return Contacto;
    }

    public void setContacto(ccoContact contacto) {
        Contacto = contacto;
    }

    /**
     * The accessor pair is named Prospect while the backing field is Prospecto, so any code
     * matching fields by name sees Prospecto.
     */
    public ccoProspect getProspect() {
        return Prospecto;
    }

    public void setProspect(ccoProspect prospect) {
        Prospecto = prospect;
    }

}
