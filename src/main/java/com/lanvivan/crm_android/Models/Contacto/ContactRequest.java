/*
 * Declares three private text fields and no constructors or methods beyond the implicit default
 * constructor.
 */
package com.lanvivan.crm_android.Models.Contacto;

public class ContactRequest
{
    private String Nombre;
    private String Apellidos;
    private String Telefono;
}
