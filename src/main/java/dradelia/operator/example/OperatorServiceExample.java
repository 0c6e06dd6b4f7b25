/*
 * Builds a standalone extension registry and e4 context so the operator service runs outside a
 * workbench, then prints every offered operator's result for the numbers given as arguments. start
 * makes a registry loaded from plugin.xml the default and puts a context function for
 * IOperatorService in a root context. It returns a child context holding the MApplication, from
 * which main and the test both take the service.
 */
package dradelia.operator.example;

import dradelia.entity.operator.AggregationOperator;
import dradelia.entity.operator.NormalizationOperator;
import dradelia.entity.valuation.NumericValuation;
import dradelia.entity.valuation.Valuation;
import dradelia.entity.wvaluation.WValuation;
import dradelia.operator.provider.OperatorServiceContextFunction;
import dradelia.operator.service.IOperatorService;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;

/**
 * Plays the Eclipse e4 application's part: loads plugin.xml into the extension
 * registry, registers the service's context function and creates the
 * application's context.
 */
public class OperatorServiceExample {
  public static IEclipseContext start() throws CoreException, IOException {
    // This token serves as the registry's master key and authorizes the addContribution call.
    final Object token = new Object();
    final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
    // plugin.xml is read from the working directory, and the contribution is not persisted.
    registry.addContribution(new FileInputStream("plugin.xml"),
        ContributorFactorySimple.createContributor("dradelia.operator"), false, null, null, token);
    // BaseRegistry reads RegistryFactory.getRegistry(), so this must precede any operator lookup;
    // the default provider can be set only once, so start can succeed once per JVM.
    RegistryFactory.setDefaultRegistryProvider(() -> registry);

    final IEclipseContext root = EclipseContextFactory.create();
    // Keyed by interface name, so get(IOperatorService.class) on a child context reaches this
    // function.
    root.set(IOperatorService.class.getName(), new OperatorServiceContextFunction());
    final IEclipseContext applicationContext = root.createChild();
    final MApplication application = MApplicationFactory.INSTANCE.createApplication();
    application.setContext(applicationContext);
    applicationContext.set(MApplication.class, application);
    return applicationContext;
  }

  public static void main(String[] args) throws CoreException, IOException {
    final IOperatorService service = start().get(IOperatorService.class);
    final List<Valuation> valuations = new ArrayList<Valuation>();
    final List<WValuation> wvaluations = new ArrayList<WValuation>();
    for (final String arg : args) {
      // Non-numeric arguments throw NumberFormatException; both lists share each valuation object.
      final NumericValuation valuation = new NumericValuation(Double.parseDouble(arg));
      valuations.add(valuation);
      wvaluations.add(new WValuation(valuation));
    }
    // At least one argument is needed because the first valuation selects the operators; with
    // arguments 2 4 9 the mean prints 5.0.
    for (final AggregationOperator operator : service
        .getAggregationOperatorsFor(valuations.get(0), false)) {
      final Valuation result = service.aggregate(operator.getId(), valuations);
      System.out.println(operator.getId() + ": " + ((NumericValuation) result).getValue());
    }
    for (final NormalizationOperator operator : service
        .getNormalizationOperatorsFor(valuations.get(0))) {
      final StringBuilder line = new StringBuilder(operator.getId() + ":");
      for (final WValuation result : service.normalize(operator.getId(), wvaluations)) {
        line.append(" ").append(((NumericValuation) result.getValuation()).getValue());
      }
      System.out.println(line);
    }
  }
}
