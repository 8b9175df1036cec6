/*
 * Computes profit figures for the graph screen from the same BookingManager the beach controller
 * uses, so bookings added there appear here. Each figure walks all bookings of all stands and
 * credits a booking's whole cost to its start date; totals come from a summarizing collector,
 * per-date figures from Map.merge sums. getValues pushes daily and total profit into the view.
 */
package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.model.BookingManager;
import it.zenvetec.oop.project.view.GraphViewImpl;

import java.time.LocalDate;
import java.time.Month;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Implements GraphController interface.
 */
public class GraphControllerImpl implements GraphController {
    
    private final BookingManager model; 
    private final GraphViewImpl view;
    /**
     * Created on class load; the constructor fetches the BeachControllerImpl singleton, which
     * loads stored bookings first if not yet done.
     */
    private static final GraphController SINGLETON = new GraphControllerImpl();

    private GraphControllerImpl() {
        this.model = BeachControllerImpl.getInstance().getBookingManager();
        this.view = new GraphViewImpl(this);
    }


    @Override
    public double getDailyProfit() {

        // The whole cost counts on the booking's start date.
        return this.model.getSummary().entrySet().stream()
            .flatMap(f -> f.getValue().stream())
            .filter(b -> b.getDates().getX().isEqual(LocalDate.now()))
            .collect(Collectors.summarizingDouble(s -> s.getCost()))
            .getSum();
    }

    @Override
    public double getTotalProfit() {
        return this.model.getSummary().entrySet().stream()
        .flatMap(f -> f.getValue().stream())
        .collect(Collectors.summarizingDouble(s -> s.getCost()))
        .getSum();
}


    @Override
    public Map<LocalDate, Double> getMonthlyProfit(final Month m) {
       final Map<LocalDate, Double> values = new HashMap<>();
       // Matches the month in any year, and bookings starting the same day are summed: costs 20
       // and 30 both starting on one July date give a single key worth 50 for Month.JULY.
       this.model.getSummary().entrySet().stream()
       .flatMap(b -> b.getValue().stream())
       .filter(e -> e.getDates().getX().getMonth().equals(m))
       .forEach(k -> values.merge(k.getDates().getX(), k.getCost(), (sum, value) -> Double.sum(sum, value)));
       return values;
    }

    @Override
    public Map<LocalDate, Double> getYearProfit() {
        final Map<LocalDate, Double> values = new HashMap<>();
        // No filter here, so keys cover every stored start date of any year.
        this.model.getSummary().entrySet().stream()
                                        .flatMap(b -> b.getValue().stream())
                                        .forEach(k -> values.merge(k.getDates().getX(),
                                         k.getCost(), 
                                         (sum, value) -> Double.sum(sum, value)));

       return values;

    }

    @Override
    public GraphViewImpl getGraphView() {
        return this.view;
    }

    /**
     * @return the singleton of GraphController.
     */
    public static GraphController getInstance() {
        return SINGLETON;
    }

    @Override
    public void getValues() {
        this.view.setDailyProfit(this.getDailyProfit());
        this.view.setAllProfit(this.getTotalProfit());
    }

    @Override
    public double getProiectionValue(final LocalDate until) {

        // Adds the per-date sums for start dates strictly before until; bookings starting on until
        // itself are left out.
        return this.getYearProfit().entrySet().stream()
                                                    .filter(d -> d.getKey().isBefore(until))
                                                    .mapToDouble(m -> m.getValue())
                                                    .sum();
    }
}
