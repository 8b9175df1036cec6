package it.zenvetec.oop.project.view;

/**
 * Interface implemented by the GUI of a graph.
 */
public interface GraphView {

    /**
     * Sets on the label the daily profit.
     * 
     * @param dailyProfit
     *            value of the daily profit.
     */
    void setDailyProfit(double dailyProfit);

    /**
     * Sets on the label the total profit.
     * 
     * @param allProfit
     *            value of the total profit.
     */
    void setAllProfit(double allProfit);

}
