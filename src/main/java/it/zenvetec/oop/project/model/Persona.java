package it.zenvetec.oop.project.model;

import java.util.Optional;

/**
 * The full contact record. GuestImpl implements both this and Guest, which share name, surname and
 * cf. Phone and mail may be absent.
 */
public interface Persona {

    /**
     *
     * @return the name of this "persona"
     */
    String getName();

    /**
     *
     * @return the surname of this "persona"
     */
    String getSurname();

    /**
     * Returns the tax code / helth data code of this "persona".
     *
     * @return the personal code
     */
    String getCf();

    /**
     * Returns this persona's city of residence.
     *
     * @return the city
     */
    String getCity();

    /**
     * Returns this persona's province of residence.
     *
     * @return the province
     */
    String getProv();

    /**
     * Returns this persona's residence address.
     *
     * @return the address
     */
    String getAddress();

    /**
     * @return the phone number of this persona
     */
    Optional<String> getPhone();

    /**
     * @return the mail address of this persona
     */
    Optional<String> getMail();
}
