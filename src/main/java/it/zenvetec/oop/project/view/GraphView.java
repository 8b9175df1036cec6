package it.zenvetec.oop.project.view;

/**
 * Interface implemented by the GUI of a graph.
 */
public interface GraphView {

    /**
     * Sets on the label the daily profit.
     * 
     * @param dp
     *            value of the daily profit.
     */
    void setDailyProfit(double dp);

    /**
     * Sets on the label the total profit.
     * 
     * @param dp
     *            value of the total profit.
     */
    void setAllProfit(double dp);

}
