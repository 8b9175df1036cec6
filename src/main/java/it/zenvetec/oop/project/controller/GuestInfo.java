package it.zenvetec.oop.project.controller;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**An enum collecting all the fields necessary to define a guest usable for controllers and view
 * 
 *
 */
public enum GuestInfo {
    /**Various fields for a guest.
     * 
     * First parameter must be the name, 
     * Second- The surname, 
     * Third- The fiscal code, 
     * Fourth-The city, 
     * Fifth- The province,
     * Sixth- The address, 
     * Seventh- Optionally, the phone,
     * Eighth- Optionally, the mail.*/
    /**Name.*/
    NOME("*Nome:", n -> !n.isEmpty() && !n.matches(".*\\d+.*"), "Nome errato"), //name not empty and without digits
    /**Surname.*/
    COGNOME("*Cognome:", n -> !n.isEmpty() && !n.matches(".*\\d+.*"), "Cognome errato"),
    /**Fc.*/
    CODICEFISCALE("*Cod. fiscale:", cf -> cf.matches(".*\\d+.*[0-9]*") && cf.length()==16, "Codice fiscale errato"),
    
    /**City.*/
    CITTA("*Città:", c -> !c.isEmpty() && !c.matches(".*\\d+.*"), "Città errata"),
    
    /**Prov. */
    PROVINCIA("*Provincia:", p -> !p.isEmpty() && !p.matches(".*\\d+.*"), "Provincia errata"),
    
    /**Address. */
    INDIRIZZO("*Indirizzo:", i -> !i.isEmpty(), "Indirizzo errato"),
    
    /**Phone. */
    TELEFONO("Telefono:", p -> p.isEmpty() ? true : p.chars().allMatch(c-> Character.isDigit(c)),"Telefono invalido"),
    
    /**Mail */
    MAIL("E-Mail:", p -> p.isEmpty() ? true : p.contains("@"),"Mail invalida");
    
    
    private final String info;
    private final Predicate<String> validity;
    private final String errorMsg;
    /**
     * Same file that MainControllerImpl copies into the .beachmanager folder at install.
     */
    private static final Path PATH_TO_FILE = Paths.get(System.getProperty("user.home")+System.getProperty("file.separator")+".beachmanager"+System.getProperty("file.separator")+"prov_list.txt");

    
    /**Creates a new GuestInfo.
     * @param info field
     * @param validity test
     * @param errorMsg error msg
     */
    GuestInfo(final String info, final Predicate<String> validity, final String errorMsg) {
        // The label doubles as a form caption. A leading asterisk marks the required fields.
        this.info=info;
        this.validity = validity;
        this.errorMsg = errorMsg;
    }
    /**@return the field name.*/
    public String getInfo(){
        return this.info;
    }
    
    /**
     * @return List<String> with the contents of prov_list.txt.
     */
    public static List<String> getAllProv(){
        // Returns lines in file order, or an empty list if the file cannot be opened.
        final List<String> listProv = new ArrayList<>();
        try {
            final Stream<String> lines = Files.lines(PATH_TO_FILE);
            lines.forEach((l)-> listProv.add(l));
            // Closed explicitly to release the file handle held by Files.lines.
            lines.close();
        }catch(IOException e) {
            System.out.println("file prov_list.txt not found");
        }
        return listProv;
    }
    
    /**
     * @return Function to check validity.
     */
    public Predicate<String> getValidity(){
        // Predicates expect non-null strings. Phone and mail accept the empty string as "not
        // given".
        return this.validity;
    }
    
    /**
     * @return Error msg to log.
     */
    public String getErrorMsg() {
        return this.errorMsg;
    }
}
